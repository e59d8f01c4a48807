/*
 * A Runnable that, when run, starts LoginActivity and finishes the splash activity, so back does
 * not return to the splash.
 */
package navigation;

import android.content.Intent;

import com.sylevik.thirukkuralbook.activity.splash.SplashActivity;
import com.sylevik.thirukkuralbook.activity.user.LoginActivity;

/**
 * The end of the splash: both ids (0 when opened from a notification without a link, 1 on a
 * plain start) go on to the login screen, which forwards a signed-in or skipping user home.
 */
public final class NavigationTask implements Runnable {
    public final SplashActivity activity;
    public final int id;

    public NavigationTask(SplashActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
