/*
 * Screen tests set the language preference, open an activity that is fully set up, and poll the
 * main looper until background results land. They then read rows and texts out of a list's views,
 * or turn the intent that a tap recorded into the next activity. All state goes through
 * Robolectric's application and the activities' shadows.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the screen tests: open a screen, read a list's rows, follow what a tap started. */
public final class Screens {
    private Screens() {
    }

    public static void language(String language) {
        // commit writes synchronously, so a screen opened right after this reads the new value.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0).edit().putString("Lang_chosen", language).commit();
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The rows a list shows. */
    public static ViewGroup rows(RecyclerView list) {
        // The list's single child holds the rows, so row counts child views of that holder; in a
        // grid each child is a row of span items, not one item.
        return (ViewGroup) list.getChildAt(0);
    }

    public static View row(RecyclerView list, int position) {
        return rows(list).getChildAt(position);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds, while background work finishes. */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms, about five seconds of wall time, run before the wait fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // Sleeping lets background threads post their results, and idling then runs what they
            // posted.
            Thread.sleep(25);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    /** As await, with the clock moving on a little each time: Picasso hands its results on after a short delay. */
    public static void awaitLoaded(java.util.function.BooleanSupplier condition) throws InterruptedException {
        await(() -> {
            // Each check moves the clock on 10 ms, so 200 rounds advance it by 2 seconds.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** Follows the activity the last tap started, with its intent. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent and an intent for another class both fail, and the message names what was
        // started.
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getName() + " but started " + intent);
        }
        return open(screen, intent);
    }
}
