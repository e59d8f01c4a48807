/*
 * Routes a view click to one of several screens, chosen by the kind code given at construction.
 * The stored target is cast to the screen class that code selects. It is then told to go back, to
 * finish, or to open the system settings screen and wait for a result.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.sylevik.thirukkuralbook.activity.introscreens.IntroScreen;
import com.sylevik.thirukkuralbook.activity.introscreens.IntroScreen1;
import com.sylevik.thirukkuralbook.activity.introscreens.IntroScreeneng;
import com.sylevik.thirukkuralbook.activity.introscreens.IntroScreeneng1;
import com.sylevik.thirukkuralbook.activity.profile.WallpaperByCatActivity;
import com.sylevik.thirukkuralbook.activity.user.SettingsActivity;
import com.sylevik.thirukkuralbook.fragment.AudioActivity;
import com.sylevik.thirukkuralbook.utils.WallPaperDetailsActivity;


public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Its runtime class must match the class that kind selects, or the cast in onClick throws
     * ClassCastException when the view is clicked.
     */
    public final Object target;
    public final int kind;

    public DispatchingClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // kind selects the target type and the action run on click.
    public void onClick(View view) {
        // Any kind outside 4 to 10, including 0 and negatives, falls to the default branch, which
        // expects a WallPaperDetailsActivity.
        switch (kind) {
            case 4:
                ((IntroScreen) target).onBackPressed();
                break;
            case 5:
                ((IntroScreen1) target).onBackPressed();
                break;
            case 6:
                ((IntroScreeneng) target).onBackPressed();
                break;
            case 7:
                ((IntroScreeneng1) target).onBackPressed();
                break;
            case 8:
                ((WallpaperByCatActivity) target).startActivityForResult(new Intent("android.settings.SETTINGS"), 0);
                break;
            case 9:
                ((SettingsActivity) target).onBackPressed();
                break;
            case 10:
                ((AudioActivity) target).finish();
                break;
            default:
                ((WallPaperDetailsActivity) target).startActivityForResult(new Intent("android.settings.SETTINGS"), 0);
                break;
        }
    }
}
