/*
 * start brings up ServerStandIn and the content providers, then hands the splash intent to follow.
 * follow builds each activity with Robolectric, idles the main looper two seconds so delayed posts
 * run, and takes the next intent that the activity's shadow recorded. The optional tap step reuses
 * follow from whatever the click started. follow stops after ten hops, at a class it cannot load,
 * or when nothing more is started. It gives null only when the very first class cannot be loaded.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import server.ServerStandIn;
import testing.Host;

/**
 * The start command (README): starts the server stand-in and points the app at it, runs the app
 * under Robolectric from its launcher activity, lets each screen's delays pass, follows every
 * activity started until one rests, then prints that activity's class and visible texts and
 * writes target/start.png. With -Dtap=NAME it then taps the view of that id on the resting
 * screen (as a user would, say skip_login) and follows on. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static final String SPLASH = "com.sylevik.thirukkuralbook.activity.splash.SplashActivity";

    @Test
    public void start() throws Exception {
        // The server and the providers must be up before follow builds the first activity, because
        // that activity runs its setup at once.
        ServerStandIn.start();
        Host.startProviders();
        Activity activity = follow(new Intent(Intent.ACTION_MAIN).setClassName("com.sylevik.thirukkuralbook", SPLASH));
        String tap = System.getProperty("tap");
        if (activity != null && tap != null && !tap.isEmpty()) {
            // The id is looked up by name in the app's package, so -Dtap=skip_login means the view
            // whose id is skip_login.
            activity.findViewById(activity.getResources().getIdentifier(tap, "id", activity.getPackageName())).performClick();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // A tap that starts nothing leaves the current screen as the resting one.
            activity = next == null ? activity : follow(next);
        }
        if (activity == null) {
            return;
        }
        System.out.println("Resting on: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // A window that has not been laid out can measure 0 by 0, which createBitmap rejects, so
        // each side is at least one pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    /** Opens the intent's screen and each one it starts in turn; gives the one that rests. */
    private static Activity follow(Intent next) {
        Activity activity = null;
        for (int hops = 0; next != null && hops < 10; hops++) {
            Class<? extends Activity> screen;
            try {
                screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("Not in the build: " + next.getComponent().getClassName());
                break;
            }
            // setup runs create, start, postCreate, resume and visible, so the screen is showing
            // before the looper idles.
            activity = Robolectric.buildActivity(screen, next).setup().get();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            // getNextStartedActivity removes the intent it returns, so calling it again yields the
            // one recorded after it.
            next = shadowOf(activity).getNextStartedActivity();
            // The device answers a permission request; it is not a screen of the app.
            if (next != null && next.getComponent() == null) {
                // Only one componentless intent is skipped per screen, and whatever was recorded
                // after it is followed.
                next = shadowOf(activity).getNextStartedActivity();
            }
        }
        return activity;
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
