/*
 * Stand-in for AndroidX ActionBar (not served here): the platform action bar.
 */
package androidx.appcompat.app;

import android.graphics.drawable.Drawable;

/**
 * Unlike abstract AndroidX ActionBar, each call reaches the platform bar.
 */
public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    public void show() {
        bar.show();
    }

    public void setBackgroundDrawable(Drawable background) {
        bar.setBackgroundDrawable(background);
    }
}
