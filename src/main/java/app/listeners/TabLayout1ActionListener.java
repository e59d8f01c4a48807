/*
 * Handles the buttons of the Tamil kural pager screen, with action selecting the behaviour. Action
 * 0 opens a brightness-only settings dialog, 1 toggles the current kural in the favourites store,
 * and 2 goes back. Actions 3 and 4 step forward and backward through the kurals with wrap-around,
 * and anything else shares the current kural as text. Every branch works on fields of the
 * TabLayout1 activity. currentPosition is the shared index: the navigation branches set it before
 * moving the pager, and the favourite and share branches read it to pick the kural.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.sylevik.thirukkuralbook.R;
import com.sylevik.thirukkuralbook.activity.velvavel.TabLayout1;
import database.Kural;
import app.velvavel.FavoriteDatabaseHelper;

public final class TabLayout1ActionListener implements View.OnClickListener {

    public final int action;
    public final TabLayout1 activity;
    public TabLayout1ActionListener(TabLayout1 activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (this.action){

            case 0:
                TabLayout1 tabLayout1 = this.activity;
                // Show the settings dialog with only the brightness control
                Dialog dialog = new Dialog(tabLayout1);
                dialog.setContentView(R.layout.settings_layout);
                Window window = dialog.getWindow();
                assert window != null;
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only the layout's own background shows around the content.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.CENTER);
                dialog.show();
                dialog.findViewById(R.id.font_layout).setVisibility(View.GONE);
                dialog.findViewById(R.id.mode_layout).setVisibility(View.GONE);
                SeekBar seek = dialog.findViewById(R.id.brightbar);
                // The bar spans 0 to 255, and each arrow-key press moves it one step. It starts at
                // the activity's stored brightness, and BrightnessSeekListener receives values in
                // that range together with the dialog.
                seek.setMax(255);
                seek.setKeyProgressIncrement(1);
                seek.setProgress(tabLayout1.brightness);
                seek.setOnSeekBarChangeListener(new TabLayout1.BrightnessSeekListener(tabLayout1, dialog));
                return;

            case 1:
                TabLayout1 tabLayout2 = this.activity;
                // Toggle the favourite state of the current kural
                if (tabLayout2.favStore.countById(tabLayout2.kurals.get(tabLayout2.currentPosition).id) > 0) {
                    FavoriteDatabaseHelper favoriteDatabaseHelper = tabLayout2.favStore;
                    Kural kural = tabLayout2.kurals.get(tabLayout2.currentPosition);
                    assert kural != null;
                    favoriteDatabaseHelper.removeFavorite(kural);
                    AppCompatImageView appCompatImageView = tabLayout2.favButton;
                    assert appCompatImageView != null;
                    appCompatImageView.setImageResource(R.drawable.ic_fav);
                    return;
                }
                FavoriteDatabaseHelper favoriteDatabaseHelper2 = tabLayout2.favStore;
                Kural kural2 = tabLayout2.kurals.get(tabLayout2.currentPosition);
                assert kural2 != null;
                favoriteDatabaseHelper2.addFavorite(kural2);
                AppCompatImageView appCompatImageView2 = tabLayout2.favButton;
                assert appCompatImageView2 != null;
                appCompatImageView2.setImageResource(R.drawable.ic_fav_filled);
                return;

            case 2:
                TabLayout1 tabLayout3 = this.activity;
                // Go back
                tabLayout3.onBackPressed();
                return;

            case 3:
                TabLayout1 tabLayout4 = this.activity;
                // Move to the next kural, wrapping around to the first
                if (tabLayout4.kurals != null) {
                    // In a list of 5, position 2 becomes 3 and position 4 wraps to 0. An empty
                    // list also yields 0, because 0 < -1 is false.
                    tabLayout4.currentPosition = tabLayout4.currentPosition < tabLayout4.kurals.size() - 1 ? tabLayout4.currentPosition + 1 : 0;
                    ViewPager viewPager = tabLayout4.pager;
                    assert viewPager != null;
                    // The pager is moved after currentPosition is set, so the field and the
                    // requested page agree.
                    viewPager.setCurrentItem(tabLayout4.currentPosition);
                    return;
                }
                return;

            case 4:
                TabLayout1 tabLayout5 = this.activity;
                // Move to the previous kural, wrapping around to the last
                if (tabLayout5.kurals != null) {
                    // From position 0 the index jumps to the last item, for example 4 in a list of
                    // 5; from any other position it drops by one.
                    if (tabLayout5.currentPosition > 0) {
                        tabLayout5.currentPosition--;
                    } else {
                        tabLayout5.currentPosition = tabLayout5.kurals.size() - 1;
                    }
                    ViewPager viewPager2 = tabLayout5.pager;
                    assert viewPager2 != null;
                    viewPager2.setCurrentItem(tabLayout5.currentPosition);
                    return;
                }
                return;
            default:
                TabLayout1 tabLayout6 = this.activity;
                // Share the current kural with its commentaries
                try {
                    // The text holds the kural, three commentaries, a link built from url plus the
                    // kural id, and a store link for this package.
                    String string = "திருக்குறள் :\n\n" + tabLayout6.kurals.get(tabLayout6.currentPosition).tamilKural + "\n\nமு வ உரை :\n\n" + tabLayout6.kurals.get(tabLayout6.currentPosition).muVaUrai + "\n\nசாலமன் பாப்பையா உரை :\n\n" + tabLayout6.kurals.get(tabLayout6.currentPosition).salamanPappaiyaUrai + "\n\nகலைஞர் உரை :\n\n" + tabLayout6.kurals.get(tabLayout6.currentPosition).kalaignarUrai + "\n\n" + tabLayout6.url + tabLayout6.kurals.get(tabLayout6.currentPosition).id + "\n\nIf You like more Velvavel,Please install the application from Play Store \nhttps://play.google.com/store/apps/details?id=" + tabLayout6.getPackageName();
                    // A plain-text send intent goes through a chooser titled by share_using. Any
                    // failure is caught and printed, including a bad index or a null list while
                    // the text is built, so the click then has no other effect.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    intent.putExtra(Intent.EXTRA_TEXT, string);
                    tabLayout6.startActivity(Intent.createChooser(intent, tabLayout6.getResources().getString(R.string.share_using)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }

    }
}
