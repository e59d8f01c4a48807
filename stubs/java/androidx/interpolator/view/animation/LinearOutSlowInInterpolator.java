/*
 * Stand-in for AndroidX LinearOutSlowInInterpolator: decelerating.
 */
package androidx.interpolator.view.animation;

import android.view.animation.DecelerateInterpolator;

/**
 * Curve differs from AndroidX's.
 */
public final class LinearOutSlowInInterpolator extends DecelerateInterpolator {
}
