/*
 * Handles the buttons of the English kural pager screen with the same behaviours as
 * TabLayout1ActionListener, but numbered differently. Action 0 toggles the current kural's
 * favourite state, 1 goes back, and 2 opens a brightness-only settings dialog. Actions 3 and 4
 * step forward and backward through the kurals with wrap-around, and anything else shares the
 * current kural as text. All branches work on the TabLayout2 activity's fields. position is the
 * shared index that navigation updates and the favourite and share branches read.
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
import com.sylevik.thirukkuralbook.activity.velvavel.BrightnessSeekListener;
import com.sylevik.thirukkuralbook.activity.velvavel.TabLayout2;
import database.Kural;
import app.velvavel.FavoriteDatabaseHelper;
import kotlin.jvm.internal.Intrinsics;

public final class TabLayout2ActionListener implements View.OnClickListener {

    public final int action;
    public final TabLayout2 activity;
    public TabLayout2ActionListener(TabLayout2 activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (this.action){

            case 0:
                TabLayout2 tabLayout2 = this.activity;
                // Toggle the favourite state of the current kural
                if (tabLayout2.favoriteStore.countById(tabLayout2.kurals.get(tabLayout2.position).id) > 0) {
                    FavoriteDatabaseHelper favoriteDatabaseHelper = tabLayout2.favoriteStore;
                    Kural kural = tabLayout2.kurals.get(tabLayout2.position);
                    // checkNotNull throws NullPointerException on null. Here that stops the branch
                    // before the store changes, while the button check below runs only after the
                    // store has already been updated.
                    Intrinsics.checkNotNull(kural);
                    favoriteDatabaseHelper.removeFavorite(kural);
                    AppCompatImageView appCompatImageView = tabLayout2.favButton;
                    Intrinsics.checkNotNull(appCompatImageView);
                    appCompatImageView.setImageResource(R.drawable.ic_fav);
                    return;
                }
                FavoriteDatabaseHelper favoriteDatabaseHelper2 = tabLayout2.favoriteStore;
                Kural kural2 = tabLayout2.kurals.get(tabLayout2.position);
                Intrinsics.checkNotNull(kural2);
                favoriteDatabaseHelper2.addFavorite(kural2);
                AppCompatImageView appCompatImageView2 = tabLayout2.favButton;
                Intrinsics.checkNotNull(appCompatImageView2);
                appCompatImageView2.setImageResource(R.drawable.ic_fav_filled);
                return;

            case 1:
                TabLayout2 tabLayout2back = this.activity;
                // Go back
                tabLayout2back.onBackPressed();
                return;

            case 2:
                TabLayout2 tabLayout2setting = this.activity;
                // Show the settings dialog with only the brightness control
                Dialog dialog = new Dialog(tabLayout2setting);
                dialog.setContentView(R.layout.settings_layout);
                Window window = dialog.getWindow();
                Intrinsics.checkNotNull(window);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only the layout's own background shows.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.CENTER);
                dialog.show();
                dialog.findViewById(R.id.font_layout).setVisibility(View.GONE);
                dialog.findViewById(R.id.mode_layout).setVisibility(View.GONE);
                SeekBar seek = dialog.findViewById(R.id.brightbar);
                // The range is 0 to 255, with one-step key moves. The bar starts from the
                // activity's saved brightness, and each change goes to BrightnessSeekListener
                // together with the dialog.
                seek.setMax(255);
                seek.setKeyProgressIncrement(1);
                seek.setProgress(tabLayout2setting.brightness);
                seek.setOnSeekBarChangeListener(new BrightnessSeekListener(tabLayout2setting, dialog));
                return;

            case 3:
                TabLayout2 tabLayout2Next = this.activity;
                if (tabLayout2Next.kurals != null) {
                    // Steps forward with wrap-around: in a list of 5, position 4 becomes 0 and
                    // position 1 becomes 2. A null list leaves everything unchanged.
                    tabLayout2Next.position = tabLayout2Next.position < tabLayout2Next.kurals.size() - 1 ? tabLayout2Next.position + 1 : 0;
                    ViewPager viewPager = tabLayout2Next.pager;
                    Intrinsics.checkNotNull(viewPager);
                    // The pager follows the updated position, so the requested page and the field
                    // agree.
                    viewPager.setCurrentItem(tabLayout2Next.position);
                }
                return;

            case 4:
                TabLayout2 tabLayout2Prev = this.activity;
                if (tabLayout2Prev.kurals != null) {
                    // Steps back with wrap-around: position 0 in a list of 5 becomes 4, and any
                    // other position drops by one.
                    if (tabLayout2Prev.position > 0) {
                        tabLayout2Prev.position--;
                    } else {
                        tabLayout2Prev.position = tabLayout2Prev.kurals.size() - 1;
                    }
                    ViewPager viewPager2 = tabLayout2Prev.pager;
                    Intrinsics.checkNotNull(viewPager2);
                    viewPager2.setCurrentItem(tabLayout2Prev.position);
                }
                return;

            default:
                TabLayout2 tabLayout2Share = this.activity;
                // The try covers building the text as well as starting the chooser. A null list or
                // an out-of-range position is printed instead of ending the click with an
                // exception.
                try {
                    // The text holds the English kural, its explanation, a link built from url
                    // plus the kural id, and a store link for this package.
                    String string = "Holy Kural :\n\n" + tabLayout2Share.kurals.get(tabLayout2Share.position).kurals + "\n\nExplanation :\n\n" + tabLayout2Share.kurals.get(tabLayout2Share.position).explanation + "\n\n" + tabLayout2Share.url + tabLayout2Share.kurals.get(tabLayout2Share.position).id + "\n\n\n If You like more Velvavel,Please install the application from Play Storehttps://play.google.com/store/apps/details?id=" + tabLayout2Share.getPackageName();
                    // A plain-text send intent goes through a chooser titled by the share_using
                    // string.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    intent.putExtra(Intent.EXTRA_TEXT, string);
                    tabLayout2Share.startActivity(Intent.createChooser(intent, tabLayout2Share.getResources().getString(R.string.share_using)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

        }

    }
}
