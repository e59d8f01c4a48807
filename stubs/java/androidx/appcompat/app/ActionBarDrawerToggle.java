/*
 * Stand-in for AndroidX ActionBarDrawerToggle (not served here): listens to its drawer; the
 * opened and closed callbacks carry the obfuscated names the code overrides, c and d.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawerLayout;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    public void syncState() {
    }

    /** Called when the drawer opened. */
    public void c(View drawerView) {
    }

    /** Called when the drawer closed. */
    public void d(View drawerView) {
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        c(drawerView);
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        d(drawerView);
    }
}
