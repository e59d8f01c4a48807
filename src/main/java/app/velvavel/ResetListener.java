/*
 * Clears revealed when the closing slide ends, so ItemClickListener passes taps on again;
 * openedPosition keeps its old value.
 */
package app.velvavel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the closing slide: no row stands open any more.
 */
public final class ResetListener extends AnimatorListenerAdapter {
    public final SwipeTouchListener touchListener;

    public ResetListener(SwipeTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        touchListener.revealed = false;
    }
}
