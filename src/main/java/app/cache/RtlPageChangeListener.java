/*
 * Wraps a page-change listener so that positions and scroll offsets are mirrored before they reach
 * the delegate whenever RtlAwarePager reports a right-to-left layout. Scroll-state changes pass
 * through unchanged, and no mirroring happens while the pager has no adapter.
 */
package app.cache;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import music.app.ui.screens.main.activities.RtlAwarePager;

public final class RtlPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ViewPager.OnPageChangeListener delegate;
    public final RtlAwarePager pager;

    public RtlPageChangeListener(RtlAwarePager pager, ViewPager.OnPageChangeListener listener) {
        this.pager = pager;
        this.delegate = listener;
    }

    @Override
    public final void onPageSelected(int i) {
        PagerAdapter adapter = this.pager.getWrapperAdapter();
        if (this.pager.isRtl() && adapter != null) {
            // With 5 pages, raw position 0 becomes 4 and raw position 4 becomes 0.
            i = (adapter.getCount() - i) - 1;
        }
        this.delegate.onPageSelected(i);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        this.delegate.onPageScrollStateChanged(i);
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        RtlAwarePager pager = this.pager;
        int width = pager.getWidth();
        PagerAdapter adapter = pager.getWrapperAdapter();
        if (pager.isRtl() && adapter != null) {
            int count = adapter.getCount();
            // Example with width 1000 and full-width pages: i=1 and i2=300 give offset 300. One
            // loop step moves to i=2 with offset -700. Mirroring across 5 pages then yields
            // position 2, i2=700 and fraction 0.7. A zero i2 skips the loop and yields fraction 0.
            int offset = ((int) ((1.0f - adapter.getPageWidth(i)) * ((float) width))) + i2;
            // Walk forward through the pages the scroll offset still covers
            while (i < count && offset > 0) {
                i++;
                offset -= (int) (adapter.getPageWidth(i) * ((float) width));
            }
            i = (count - i) - 1;
            i2 = -offset;
            f = ((float) i2) / (adapter.getPageWidth(i) * ((float) width));
        }
        this.delegate.onPageScrolled(i, f, i2);
    }
}
