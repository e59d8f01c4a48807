/*
 * Stand-in for FirebaseApp (under its obfuscated name; Firebase is not rebuilt here): holds the
 * application context once initialized.
 */
package appcore;

import android.content.Context;

public final class AppContextHolder {
    private static AppContextHolder instance;
    public final Context context;

    private AppContextHolder(Context context) {
        this.context = context;
    }

    public static synchronized AppContextHolder initialize(Context context) {
        if (instance == null) {
            instance = new AppContextHolder(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized AppContextHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized");
        }
        return instance;
    }
}
