/*
 * One click listener serves the home screen, and the actionId fixed at construction decides what
 * each click does. Depending on that id, onClick opens other screens, shows a dialog, toggles the
 * navigation drawer or calls a navigation method on the HomeActivity. The listener holds no state
 * of its own. It reads the activity's language, drawerOpen and drawerLayout fields when the click
 * happens, not when the listener is built.
 */
package app.home.clicks;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.drawerlayout.widget.DrawerLayout;

import com.sylevik.thirukkuralbook.R;
import com.sylevik.thirukkuralbook.activity.home.HomeActivity;
import com.sylevik.thirukkuralbook.activity.introscreens.IntroScreen;
import com.sylevik.thirukkuralbook.activity.introscreens.IntroScreen1;
import com.sylevik.thirukkuralbook.activity.introscreens.IntroScreeneng;
import com.sylevik.thirukkuralbook.activity.introscreens.IntroScreeneng1;
import com.sylevik.thirukkuralbook.activity.profile.ProfileScreenActivity;
import com.sylevik.thirukkuralbook.activity.velvavel.FavouriteVelvavel;
import com.sylevik.thirukkuralbook.activity.velvavel.SearchVelvavel;
import com.sylevik.thirukkuralbook.activity.velvavel.VelvavelSpecial;
import com.sylevik.thirukkuralbook.activity.ui.CustomWebView;
import com.sylevik.thirukkuralbook.activity.ui.NotificationActivity;

import clicks.ThemeModeClickListener;

public final class HomeClickListener implements View.OnClickListener {
   public final HomeActivity activity;

   /**
    * actionId selects the switch branch. Any value outside 0 to 17, negative ones included,
    * reaches the default branch.
    */
   public HomeClickListener(HomeActivity activity, int actionId) {
      this.actionId = actionId;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view){
      Button tamilButton;
      Button englishButton;
      // Several ids share a result. Ids 0 and 13 both show the settings dialog. Ids 16, 17 and
      // default open the same screens as 10, 11 and 12, but log first.
      switch (actionId){

         case 0:
            HomeActivity home = this.activity;
            home.showSettingsDialog();
            break;
         case 1:
            home = this.activity;
            home.startActivity(new Intent(home, SearchVelvavel.class));
            break;
         case 2:
            home = this.activity;
            home.startActivity(new Intent(home, FavouriteVelvavel.class));
            break;
         case 3:
            home = this.activity;

            // If starting the VIEW intent throws, for example because no installed app handles it,
            // the exception is printed and swallowed, so the click has no visible effect.
            try {
               home.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://kural-books.example/wp-content/themes/library/images/ku1.pdf")));
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         case 4:
            home = this.activity;

            try {
               // Only the exact values "Tamil" and "English" launch a screen. Any other language,
               // or null, does nothing, since equals on a literal returns false for null instead
               // of throwing.
               if ("Tamil".equals(home.language)) {
                  home.startActivity(new Intent(home, IntroScreen1.class));
               } else if ("English".equals(home.language)) {
                  home.startActivity(new Intent(home, IntroScreeneng1.class));
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         case 5:
            home = this.activity;

            try {
               if ("Tamil".equals(home.language)) {
                  home.startActivity(new Intent(home, IntroScreen.class));
               } else if ("English".equals(home.language)) {
                  home.startActivity(new Intent(home, IntroScreeneng.class));
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         case 6:
            home = this.activity;

            try {
               if ("Tamil".equals(home.language)) {
                  // Both branches open the same activity. Only the "Title" extra differs: a Tamil
                  // string or an English one, chosen by language.
                  home.startActivity((new Intent(home, VelvavelSpecial.class)).putExtra("Title", "திருக்குறள் தகவல்கள்"));
               } else if ("English".equals(home.language)) {
                  home.startActivity((new Intent(home, VelvavelSpecial.class)).putExtra("Title", "Facts of Velvavel"));
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         case 7:
            home = this.activity;
            home.startActivity(new Intent(home, NotificationActivity.class));
            break;
         case 8:
            home = this.activity;
            // Case 8 sets the content view and the window size before show. The buttons are looked
            // up after show, and each one gets a ThemeModeClickListener that holds this dialog,
            // with code 2 or 3.
            final Dialog dialog = new Dialog(home);
            dialog.setContentView(R.layout.customdialog);
            Window window = dialog.getWindow();
            // Sets the dialog to the full screen width, with its height fitting its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
            tamilButton = (Button)dialog.findViewById(R.id.tamil);
            englishButton = (Button)dialog.findViewById(R.id.english);
            tamilButton.setOnClickListener(new ThemeModeClickListener(home, dialog, 2));
            englishButton.setOnClickListener(new ThemeModeClickListener(home, dialog, 3));
            break;
         case 9:
            home = this.activity;
            // Whether the drawer toggles correctly depends on the activity keeping drawerOpen in
            // step with the drawer, because the drawer itself is never queried.
            boolean drawerOpen = home.drawerOpen;
            DrawerLayout drawer = home.drawerLayout;
            // An open drawer closes, a closed one opens.
            if (drawerOpen) {
               drawer.closeDrawers();
            } else {
               drawer.openDrawer(Gravity.START);
            }
            break;
         case 10:
            home = this.activity;
            home.openChapterGroups();
            break;
         case 11:
            home = this.activity;
            home.openSections();
            break;
         case 12:
            home = this.activity;
            home.openChapters();
            break;
         case 13:
            home = this.activity;
            home.showSettingsDialog();
            break;
         case 14:
            home = this.activity;
            // The URL and title come from string resources, so each locale can supply its own.
            // CustomWebView receives them under "openURL" and "title", together with
            // "FromActivity" set to 1.
            String URL2 = home.getResources().getString(R.string.privacypolicy);
            Intent callpolicy = new Intent(home, CustomWebView.class);
            callpolicy.putExtra("openURL",URL2);
            callpolicy.putExtra("FromActivity",1);
            callpolicy.putExtra("title", home.getResources().getString(R.string.privacy));
            home.startActivity(callpolicy);
            break;
         case 15:
            home = this.activity;

            try {
               home.startActivity(new Intent(home, ProfileScreenActivity.class));
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         case 16:
            // Ids 16 and 17 and the default write an error-level log entry before navigating, even
            // though nothing failed.
            Log.e("OnClickListener", "image1 clicked");
            activity.openChapterGroups();
            break;
         case 17:
            Log.e("OnClickListener", "image2 clicked");
            activity.openSections();
            break;
         default:
            Log.e("OnClickListener", "image3 clicked");
            activity.openChapters();
            break;
      }
   }

   public final int actionId;
}
