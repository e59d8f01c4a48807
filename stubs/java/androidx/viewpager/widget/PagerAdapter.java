/*
 * Stand-in for AndroidX PagerAdapter (not served here): the pages a stand-in ViewPager shows.
 */
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    ViewPager pager;

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("destroyItem");
    }

    public void notifyDataSetChanged() {
        if (pager != null) {
            // Always rebuilds the current page; AndroidX first asks getItemPosition.
            pager.showPage(pager.getCurrentItem(), true);
        }
    }
}
