/*
 * Stand-in for AndroidX ActionBar (not served here): the platform action bar, under the names
 * the code calls, the obfuscated ones included: n = setDisplayHomeAsUpEnabled,
 * o = setHomeButtonEnabled(true), s = show, l = setBackgroundDrawable.
 */
package androidx.appcompat.app;

import android.graphics.drawable.Drawable;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void n(boolean showHomeAsUp) {
        setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void o() {
        bar.setHomeButtonEnabled(true);
    }

    public void s() {
        bar.show();
    }

    public void l(Drawable background) {
        bar.setBackgroundDrawable(background);
    }
}
