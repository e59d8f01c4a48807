/*
 * Stand-in for AndroidX LinearOutSlowInInterpolator under its obfuscated name: decelerating.
 */
package a1;

import android.view.animation.DecelerateInterpolator;

public final class c_2 extends DecelerateInterpolator {
}
