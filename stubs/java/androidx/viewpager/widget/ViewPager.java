/*
 * Stand-in for AndroidX ViewPager (not served here): shows the adapter's page at the current
 * item, one page at a time; a horizontal swipe or setCurrentItem moves to another page and tells
 * the page change listeners.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private int currentItem;
    private Object page;
    private float downX;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        removePage();
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.pager = this;
            showPage(0, true);
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != currentItem;
        // smoothScroll is ignored and the page switches at once; AndroidX animates when it is
        // true.
        showPage(item, false);
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                // Only onPageSelected is called; AndroidX also reports onPageScrolled and scroll
                // state changes.
                listener.onPageSelected(item);
            }
        }
    }

    void showPage(int item, boolean always) {
        if (!always && item == currentItem && page != null) {
            return;
        }
        removePage();
        currentItem = item;
        if (adapter != null && item < adapter.getCount()) {
            page = adapter.instantiateItem(this, item);
        }
    }

    private void removePage() {
        if (page != null) {
            adapter.destroyItem(this, currentItem, page);
            page = null;
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Also drops added listeners; AndroidX keeps those and replaces only the one set here.
        listeners.clear();
        listeners.add(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > 24;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > getWidth() / 4f && Math.abs(dx) > 24) {
                    setCurrentItem(currentItem + (dx < 0 ? 1 : -1));
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
