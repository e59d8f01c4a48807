/*
 * Forwards a row tap to actions.onItemAction by position. Taps are ignored while a swipe is in
 * progress, or from the end of an opening slide until the end of a closing slide.
 */
package app.velvavel;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a row of the swipe list opens it, unless the tap ends a swipe or a row stands open.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final SwipeTouchListener touchListener;

    public ItemClickListener(SwipeTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!touchListener.swiping && !touchListener.revealed) {
            SwipeTouchListener.actions.onItemAction(position);
        }
    }
}
