/*
 * A Robolectric shadow of AppWidgetManager: the provider-wide updateAppWidget looks up that
 * provider's widget ids and forwards to the id-array overload, so every widget of the provider
 * receives the views.
 */
package testing;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * What the device's widget service does and Robolectric leaves out: an update for a provider
 * reaches every widget of that provider.
 */
@Implements(AppWidgetManager.class)
public class HostAppWidgetManager extends ShadowAppWidgetManager {
    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        updateAppWidget(getAppWidgetIds(provider), views);
    }
}
