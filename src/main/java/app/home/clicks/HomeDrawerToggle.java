/*
 * Drawer toggle for the home screen that keeps the activity's drawerOpen field matching whether
 * the drawer is open.
 */
package app.home.clicks;

import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.sylevik.thirukkuralbook.activity.home.HomeActivity;

public final class HomeDrawerToggle extends ActionBarDrawerToggle {
    public final HomeActivity activity;

    /**
     * Opening sets drawerOpen to true and closing clears it. Each does so after the superclass
     * handling runs.
     */
    @Override
    public final void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        this.activity.drawerOpen = true;
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        this.activity.drawerOpen = false;
    }

    public HomeDrawerToggle(HomeActivity activity, DrawerLayout drawerLayout) {
        super(activity, drawerLayout);
        // The activity is stored after the superclass constructor, as Java requires; the drawer
        // callbacks that read it come later.
        this.activity = activity;
    }
}
