/*
 * Stand-in for the Facebook SDK's start-up (ad and sign-in services are not rebuilt here):
 * sdkInitialize(context) starts nothing, as no ad or sign-in service runs here.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    /**
     * Empty here, so nothing is started, unlike the real SDK, which initializes itself.
     */
    public static void sdkInitialize(Context context) {
    }
}
