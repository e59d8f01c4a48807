/*
 * Stand-in for AndroidX ActivityCompat (not served here): the platform calls.
 */
package androidx.core.app;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * No requestPermissions here, unlike AndroidX.
 */
public class ActivityCompat extends ContextCompat {
}
