package music.app.ui.screens.main.activities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

import app.cache.RtlPageChangeListener;
import app.cache.RtlPagerAdapter;

/**
 * ViewPager whose pages run from right to left when the layout direction is right to left:
 * positions given to and reported by it are mirrored, and its adapter and page listeners are
 * wrapped to do the same.
 */
public class RtlAwarePager extends ViewPager {
    public final HashMap<OnPageChangeListener, RtlPageChangeListener> listeners = new HashMap<>();

    public RtlAwarePager(Context context) {
        super(context);
    }

    public RtlAwarePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isRtl() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** The RtlPagerAdapter that wraps the adapter set by the caller. */
    public final PagerAdapter getWrapperAdapter() {
        return super.getAdapter();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (adapter != null) {
            adapter = new RtlPagerAdapter(this, adapter);
        }
        super.setAdapter(adapter);
        setCurrentItem(0);
    }

    @Override
    public PagerAdapter getAdapter() {
        PagerAdapter adapter = super.getAdapter();
        return adapter instanceof RtlPagerAdapter ? ((RtlPagerAdapter) adapter).delegate : adapter;
    }

    @Override
    public int getCurrentItem() {
        return mirror(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(mirror(item), true);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(mirror(item), smoothScroll);
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        RtlPageChangeListener wrapper = new RtlPageChangeListener(this, listener);
        listeners.put(listener, wrapper);
        super.addOnPageChangeListener(wrapper);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        RtlPageChangeListener wrapper = listeners.remove(listener);
        if (wrapper != null) {
            super.removeOnPageChangeListener(wrapper);
        }
    }

    /** Turns a position from one direction into the other, for right-to-left layouts only. */
    public final int mirror(int position) {
        PagerAdapter adapter = super.getAdapter();
        if (isRtl() && adapter != null) {
            return (adapter.getCount() - position) - 1;
        }
        return position;
    }
}
