/*
 * Stand-in for the Facebook SDK's start-up (under its obfuscated name; ad and sign-in services
 * are not rebuilt here): h(context) only marks the SDK as started.
 */
package com.facebook;

import android.content.Context;

public final class s_2 {
    private static volatile boolean initialized;

    public static void h(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
