/*
 * Adapter wrapper that shows a delegate PagerAdapter's pages in reversed order whenever the
 * RtlAwarePager layout is right-to-left. Every call that takes a position maps i to count - i - 1
 * using the delegate's current count, and this mapping is its own inverse. Count, state saving,
 * update brackets and observer registration pass straight to the delegate.
 */
package app.cache;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import music.app.ui.screens.main.activities.RtlAwarePager;
import pager.AdapterObserver;

public final class RtlPagerAdapter extends PagerAdapter {
    public final PagerAdapter delegate;
    public final RtlAwarePager layout;

    public RtlPagerAdapter(RtlAwarePager pager, PagerAdapter adapter) {
        this.layout = pager;
        this.delegate = adapter;
        // An AdapterObserver built on this wrapper is registered on the delegate here, once per
        // wrapper.
        adapter.registerDataSetObserver(new AdapterObserver(this));
    }

    @Override
    public final void startUpdate(View view) {
        this.delegate.startUpdate(view);
    }

    @Override
    public final void setPrimaryItem(View view, int i, Object obj) {
        // Example with 4 pages in RTL: wrapper position 0 is delegate item 3, and wrapper position
        // 3 is delegate item 0.
        if (this.layout.isRtl()) {
            i = (this.delegate.getCount() - i) - 1;
        }
        this.delegate.setPrimaryItem(view, i, obj);
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
        if (this.layout.isRtl()) {
            i = (this.delegate.getCount() - i) - 1;
        }
        this.delegate.setPrimaryItem(viewGroup, i, obj);
    }

    @Override
    public final void startUpdate(ViewGroup viewGroup) {
        this.delegate.startUpdate(viewGroup);
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        // Creation and destruction mirror with the same formula. An item created at one wrapper
        // position is therefore destroyed at the same delegate index, provided the count has not
        // changed in between.
        if (this.layout.isRtl()) {
            i = (this.delegate.getCount() - i) - 1;
        }
        return this.delegate.instantiateItem(viewGroup, i);
    }

    @Override
    public final Parcelable saveState() {
        return this.delegate.saveState();
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        this.delegate.unregisterDataSetObserver(dataSetObserver);
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver dataSetObserver) {
        // Observers registered on this wrapper are attached to the delegate itself, so they are
        // notified of the delegate's changes directly.
        this.delegate.registerDataSetObserver(dataSetObserver);
    }

    /**
     * Calls PagerAdapter's own notifyDataSetChanged. The override below forwards to the delegate
     * instead, so this method is the only path to the base-class notification.
     */
    public final void superNotifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        this.delegate.restoreState(parcelable, classLoader);
    }

    @Override
    public final void notifyDataSetChanged() {
        this.delegate.notifyDataSetChanged();
    }

    @Override
    public final void destroyItem(View view, int i, Object obj) {
        if (this.layout.isRtl()) {
            i = (this.delegate.getCount() - i) - 1;
        }
        this.delegate.destroyItem(view, i, obj);
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        if (this.layout.isRtl()) {
            i = (this.delegate.getCount() - i) - 1;
        }
        this.delegate.destroyItem(viewGroup, i, obj);
    }

    @Override
    public final int getItemPosition(Object obj) {
        int n = this.delegate.getItemPosition(obj);
        if (!this.layout.isRtl()) {
            return n;
        }
        // In RTL, POSITION_UNCHANGED (-1) and POSITION_NONE (-2) both become POSITION_NONE, so the
        // pager drops such items rather than keeping them. Other positions are mirrored; for
        // example, delegate position 0 of 4 becomes 3.
        if (n == -1 || n == -2) {
            return -2;
        }
        return (this.delegate.getCount() - n) - 1;
    }

    @Override
    public final int getCount() {
        // Mirroring leaves the page count unchanged, so the count is forwarded as it is.
        return this.delegate.getCount();
    }

    @Override
    public final void finishUpdate(ViewGroup viewGroup) {
        this.delegate.finishUpdate(viewGroup);
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        if (this.layout.isRtl()) {
            i = (this.delegate.getCount() - i) - 1;
        }
        return this.delegate.getPageTitle(i);
    }

    @Override
    public final float getPageWidth(int i) {
        // Widths are looked up at the mirrored index, so each page keeps its own width after the
        // order is reversed.
        if (this.layout.isRtl()) {
            i = (this.delegate.getCount() - i) - 1;
        }
        return this.delegate.getPageWidth(i);
    }

    @Override
    public final void finishUpdate(View view) {
        this.delegate.finishUpdate(view);
    }

    @Override
    public final Object instantiateItem(View view, int i) {
        throw null;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return this.delegate.isViewFromObject(view, obj);
    }
}
