/*
 * Stand-in for the Facebook SDK's start-up (under its obfuscated name; ad and sign-in services
 * are not rebuilt here): h(context) starts nothing, as no ad or sign-in service runs here.
 */
package com.facebook;

import android.content.Context;

public final class s_2 {
    public static void h(Context context) {
    }
}
