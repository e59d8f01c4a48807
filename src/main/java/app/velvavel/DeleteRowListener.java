/*
 * Runs after the slide-out animation ends and starts a second animation that collapses the row
 * from originalHeight to 1 over touchListener.animDuration. When the collapse ends, the row's
 * position is added to touchListener.items and the positions are sorted and copied into an array.
 * The list is then cleared and the array is passed to actions.onRowLocated with the list view.
 */
package app.velvavel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.ViewGroup;

import java.util.Collections;

/**
 * After the row slid back, its height shrinks to nothing; then the swipe actions delete it and
 * the row view gets its height back for reuse.
 */
public final class DeleteRowListener extends AnimatorListenerAdapter {
    public final SwipeTouchListener touchListener;
    public final ViewGroup row;
    public final int originalHeight;
    public final ViewGroup.LayoutParams layoutParams;
    public final int position;

    public DeleteRowListener(SwipeTouchListener touchListener, ViewGroup row, int originalHeight, ViewGroup.LayoutParams layoutParams, int position) {
        this.touchListener = touchListener;
        this.row = row;
        this.originalHeight = originalHeight;
        this.layoutParams = layoutParams;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The collapse ends at 1, not 0, so the row keeps a height of 1 until its height is
        // restored.
        ValueAnimator shrink = ValueAnimator.ofInt(originalHeight, 1).setDuration(touchListener.animDuration);
        shrink.addUpdateListener(update -> {
            // The animated value is written into the shared layoutParams, and setting them again
            // requests a new layout on every frame.
            layoutParams.height = (Integer) update.getAnimatedValue();
            row.setLayoutParams(layoutParams);
        });
        shrink.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                touchListener.items.add(touchListener.new DescendingKey(position));
                // The sort uses DescendingKey's own ordering, so onRowLocated receives the
                // positions in that order.
                Collections.sort(touchListener.items);
                int[] positions = new int[touchListener.items.size()];
                for (int i = 0; i < positions.length; i++) {
                    positions[i] = ((SwipeTouchListener.DescendingKey) touchListener.items.get(i)).sortKey;
                }
                // items is cleared before the callback, so this delete's positions are not sent
                // again with a later one.
                touchListener.items.clear();
                SwipeTouchListener.actions.onRowLocated(touchListener.listView, positions);
                // The height is restored only after onRowLocated returns, so the row stays
                // collapsed while the delete is handled.
                layoutParams.height = originalHeight;
                row.setLayoutParams(layoutParams);
            }
        });
        shrink.start();
    }
}
