// Stand-in for Material Components (com.google.android.material:material): AppBarLayout.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** A vertical bar on top of scrolling content; reports its vertical offset to its listeners. */
public class AppBarLayout extends LinearLayout {
    /** Told the bar's vertical offset (0 = fully expanded, -getTotalScrollRange() = collapsed). */
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    /** The behaviour that scrolls the bar with its coordinated content. */
    public static class BaseBehavior extends r_2 {
        /** The first child of the parent that scrolls (the content under the bar), or null. */
        public static View f(android.view.ViewGroup parent) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (!(child instanceof AppBarLayout)) {
                    return child;
                }
            }
            return null;
        }

        /** After a fling: the bar settles fully expanded or fully collapsed, whichever is nearer. */
        public void i(androidx.coordinatorlayout.widget.CoordinatorLayout parent, AppBarLayout bar) {
            int range = bar.getTotalScrollRange();
            bar.setExpanded(bar.getTranslationY() > -range / 2f);
        }
    }

    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();
    private boolean liftOnScroll;
    private boolean lifted;
    private int offset;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.remove(listener);
    }

    /** Moves the bar to the offset and tells the listeners. */
    public void setOffset(int verticalOffset) {
        offset = Math.max(-getTotalScrollRange(), Math.min(0, verticalOffset));
        setTranslationY(offset);
        for (OnOffsetChangedListener l : new ArrayList<>(listeners)) {
            l.onOffsetChanged(this, offset);
        }
    }

    /** How far the bar scrolls away: the height of its children. */
    public int getTotalScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                range += child.getMeasuredHeight();
            }
        }
        return range;
    }

    public void setExpanded(boolean expanded) {
        setOffset(expanded ? 0 : -getTotalScrollRange());
    }

    public boolean isLiftOnScroll() {
        return liftOnScroll;
    }

    public void setLiftOnScroll(boolean liftOnScroll) {
        this.liftOnScroll = liftOnScroll;
    }

    /** Whether the bar should look lifted: the content under it has scrolled. */
    public boolean shouldLift(View target) {
        return target != null && (target.canScrollVertically(-1) || target.getScrollY() > 0);
    }

    public boolean setLiftedState(boolean lifted) {
        if (this.lifted == lifted) {
            return false;
        }
        this.lifted = lifted;
        setElevation(lifted ? 4f * getResources().getDisplayMetrics().density : 0f);
        return true;
    }
}
