/*
 * Marks touchListener as revealed, records the open position from pressedPosition, and gives the
 * left button and, if present, the right button a new ActionButtonTouchListener. ItemClickListener
 * ignores row taps while revealed is set, and ResetListener clears it.
 */
package app.velvavel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the opening slide: the row stands open and its buttons take taps.
 */
public final class FullSwipeListener extends AnimatorListenerAdapter {
    public final SwipeTouchListener touchListener;

    public FullSwipeListener(SwipeTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        touchListener.revealed = true;
        touchListener.openedPosition = touchListener.pressedPosition;
        touchListener.leftButton.setOnTouchListener(touchListener.new ActionButtonTouchListener());
        // leftButton is used without a check and must be set; rightButton may be null.
        if (touchListener.rightButton != null) {
            touchListener.rightButton.setOnTouchListener(touchListener.new ActionButtonTouchListener());
        }
    }
}
