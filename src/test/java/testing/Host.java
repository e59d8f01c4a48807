/*
 * startProviders reads the app's own package info with GET_PROVIDERS and has Robolectric create
 * and attach each declared provider under its authority. Call it before building activities that
 * rely on those providers.
 */
package testing;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the device does when the app's process starts and Robolectric leaves out: the content
 * providers the manifest declares are created (Picasso's among them).
 */
public final class Host {
    private Host() {
    }

    @SuppressWarnings("unchecked")
    public static void startProviders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            // Class.forName throws if a declared provider class cannot be loaded.
            Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
        }
    }
}
