package app.home.clicks;

import android.view.View;

import com.sylevik.thirukkuralbook.activity.home.HomeActivity;

/**
 * Clicks do nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {

   @Override
   public final void onClick(View view) {
      // Reading this static field initializes HomeActivity's class if that has not happened yet.
      String[] permissions = HomeActivity.requiredPermissions;
   }
}
