/*
 * Stand-in for AndroidX AppCompatActivity (not served here): the platform Activity, whose
 * support action bar is the platform action bar (from the theme, or a Toolbar set as it).
 */
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity {
    private final AppCompatDelegate delegate = new AppCompatDelegate(this);

    public AppCompatDelegate getDelegate() {
        return delegate;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        // A new wrapper each call here; AndroidX returns the same ActionBar instance.
        return bar == null ? null : new ActionBar(bar);
    }
}
