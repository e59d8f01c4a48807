/*
 * Stand-in for AndroidX LinearLayoutManager (not served here): one item a row in the stand-in
 * RecyclerView, and which of them the scroll position shows.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }

    /**
     * Orientation and reverseLayout are ignored: always vertical, top down, unlike AndroidX.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }

    public int findLastVisibleItemPosition() {
        int last = RecyclerView.NO_POSITION;
        int end = recyclerView == null ? 0 : recyclerView.getScrollY() + recyclerView.getHeight();
        for (int i = 0; i < getItemCount(); i++) {
            View item = recyclerView.itemAt(i);
            if (item != null && bottom(item) - item.getHeight() < end) {
                last = i;
            }
        }
        return last;
    }

    private static int bottom(View item) {
        return ((View) item.getParent()).getTop() + item.getBottom();
    }
}
