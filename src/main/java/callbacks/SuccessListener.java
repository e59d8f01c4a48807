/*
 * Acts as both the home drawer's item listener and a task completion callback, with target cast to
 * whichever screen that role needs. A drawer item can open a web page in CustomWebView, show a
 * confirm dialog, share a store link to the app, or open the settings or notification screen.
 * Every drawer path then closes the drawer and reports the item handled. onComplete branches on
 * id: 28 only logs, and every other id shows the reset mail toast on a ResetPasswordActivity and
 * hides its progress bar.
 */
package callbacks;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.sylevik.thirukkuralbook.R;
import com.sylevik.thirukkuralbook.activity.home.HomeActivity;
import com.sylevik.thirukkuralbook.activity.ui.CustomWebView;
import com.sylevik.thirukkuralbook.activity.ui.NotificationActivity;
import com.sylevik.thirukkuralbook.activity.user.ResetPasswordActivity;
import com.sylevik.thirukkuralbook.activity.user.SettingsActivity;

import app.home.clicks.DismissClickListener;
import app.home.clicks.HomeDialogClickListener;

/**
 * By id: 27 handles the home drawer's items, then closes the drawer; 28 logs the end of the
 * splash's topic subscription; 29 reports the reset mail on the reset-password screen.
 */
public final class SuccessListener implements NavigationView.OnNavigationItemSelectedListener, OnCompleteListener {
    public final Object target;
    public final int id;

    public SuccessListener(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // When this is used as the drawer listener, target must be a HomeActivity or the cast
        // throws.
        HomeActivity home = (HomeActivity) target;
        int itemId = item.getItemId();
        if (itemId == R.id.drawer_privacy) {
            openPage(home, R.string.privacypolicy, home.getString(R.string.privacy));
        } else if (itemId == R.id.drawer_terms) {
            openPage(home, R.string.terms_conditions, home.getString(R.string.tems_conditions));
        } else if (itemId == R.id.drawer_about) {
            openPage(home, R.string.website, home.getString(R.string.app_name));
        } else if (itemId == R.id.facebook) {
            openPage(home, R.string.facebook, home.getString(R.string.title_social));
        } else if (itemId == R.id.whatsapp) {
            openPage(home, R.string.whatsapps, home.getString(R.string.title_social));
        } else if (itemId == R.id.drawer_rate) {
            // Each dialog's yes button gets HomeDialogClickListener with its own code, 2 here and
            // 1 for feedback. Its No button gets DismissClickListener with the same code.
            new AlertDialog.Builder(home).setTitle("Rate this apps")
                    .setMessage("Are you sure You wanted to open Google Play Store for this app?")
                    .setPositiveButton("yes", new HomeDialogClickListener(home, 2))
                    .setNegativeButton("No", new DismissClickListener(0)).create().show();
        } else if (itemId == R.id.nav_email) {
            new AlertDialog.Builder(home).setTitle("Feedback this apps")
                    .setMessage("Are you sure You wanted to open Gmail for this app?")
                    .setPositiveButton("yes", new HomeDialogClickListener(home, 1))
                    .setNegativeButton("No", new DismissClickListener(1)).create().show();
        } else if (itemId == R.id.drawer_share) {
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
            // The share text is share_content followed directly by the store address built from
            // this app's package name, with no separator added.
            share.putExtra(Intent.EXTRA_TEXT, home.getString(R.string.share_content) + "https://play.google.com/store/apps/details?id=" + home.getPackageName());
            home.startActivity(share);
        } else if (itemId == R.id.setting) {
            home.startActivity(new Intent(home, SettingsActivity.class));
        } else if (itemId == R.id.notifiy) {
            home.startActivity(new Intent(home, NotificationActivity.class));
        }
        // The drawer closes after every branch, including an item that matched none. Returning
        // true marks the item as selected.
        home.drawerLayout.closeDrawers();
        return true;
    }

    /**
     * url is a string resource id, not an address; getString resolves it to the address placed in
     * the openURL extra.
     */
    private static void openPage(HomeActivity home, int url, String title) {
        Intent page = new Intent(home, CustomWebView.class);
        page.putExtra("title", title);
        page.putExtra("openURL", home.getString(url));
        page.putExtra("FromActivity", 1);
        home.startActivity(page);
    }

    @Override
    public void onComplete(Task task) {
        // id 28 returns before the cast, so target need not be a ResetPasswordActivity in that
        // case.
        if (id == 28) {
            Log.d("SplashActivity", task.isSuccessful() ? "Subscribed to topic global" : "Topic subscription failed");
            return;
        }
        // Every id other than 28 reaches this cast, so target must be a ResetPasswordActivity.
        ResetPasswordActivity activity = (ResetPasswordActivity) target;
        Toast.makeText(activity, task.isSuccessful() ? "We have sent you instructions to reset your password!" : "Failed to send reset email!", Toast.LENGTH_SHORT).show();
        // The progress bar is hidden whether the task succeeded or failed.
        activity.progressBar.setVisibility(View.GONE);
    }
}
