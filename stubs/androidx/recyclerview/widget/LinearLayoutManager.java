// Stand-in for androidx.recyclerview:recyclerview (LinearLayoutManager), which Maven Central does not serve as a jar.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places items one after another (in rows of mSpanCount for a grid) down or across the list,
 * starting at the first visible row, and fills until the list's end is covered.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    int mSpanCount = 1;
    boolean mReverseLayout;
    /** First visible row and how far its leading edge lies before the list's start. */
    private int mAnchorRow;
    private int mAnchorOffset;

    public LinearLayoutManager() {
        this(VERTICAL, false);
    }

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        mReverseLayout = reverseLayout;
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(orientation, reverseLayout);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        mOrientation = orientation;
        if (mRecyclerView != null) {
            mRecyclerView.requestLayout();
        }
    }

    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        RecyclerView rv = mRecyclerView;
        recycler.scrapAll();
        int count = state.getItemCount();
        int rows = (count + mSpanCount - 1) / mSpanCount;
        if (mAnchorRow >= rows) {
            mAnchorRow = Math.max(0, rows - 1);
            mAnchorOffset = 0;
        }
        int extent = mOrientation == VERTICAL
                ? rv.mLayoutHeight - rv.getPaddingTop() - rv.getPaddingBottom()
                : rv.mLayoutWidth - rv.getPaddingLeft() - rv.getPaddingRight();
        int cross = mOrientation == VERTICAL
                ? rv.mLayoutWidth - rv.getPaddingLeft() - rv.getPaddingRight()
                : rv.mLayoutHeight - rv.getPaddingTop() - rv.getPaddingBottom();
        int cell = Math.max(0, cross / mSpanCount);
        int pos = -mAnchorOffset;
        for (int row = mAnchorRow; row < rows && (pos < extent || row == mAnchorRow); row++) {
            int rowSize = 0;
            for (int span = 0; span < mSpanCount; span++) {
                int index = row * mSpanCount + span;
                if (index >= count) {
                    break;
                }
                int adapterPos = mReverseLayout ? count - 1 - index : index;
                View child = recycler.attachViewForPosition(adapterPos);
                rowSize = Math.max(rowSize, layoutChild(child, pos, span * cell, cell));
            }
            pos += rowSize;
        }
        recycler.recycleScrap();
    }

    /** Measures and places one child at the given offsets; returns its size along the list. */
    private int layoutChild(View child, int along, int across, int cell) {
        RecyclerView rv = mRecyclerView;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        int crossSize = mOrientation == VERTICAL ? lp.width : lp.height;
        int crossRoom = Math.max(0, cell - (mOrientation == VERTICAL
                ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin));
        int crossSpec = crossSize >= 0 ? View.MeasureSpec.makeMeasureSpec(crossSize, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(crossRoom, crossSize == ViewGroup.LayoutParams.WRAP_CONTENT
                        ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY);
        int alongSize = mOrientation == VERTICAL ? lp.height : lp.width;
        int extent = mOrientation == VERTICAL
                ? rv.mLayoutHeight - rv.getPaddingTop() - rv.getPaddingBottom()
                : rv.mLayoutWidth - rv.getPaddingLeft() - rv.getPaddingRight();
        int alongSpec = alongSize >= 0 ? View.MeasureSpec.makeMeasureSpec(alongSize, View.MeasureSpec.EXACTLY)
                : alongSize == ViewGroup.LayoutParams.MATCH_PARENT
                ? View.MeasureSpec.makeMeasureSpec(Math.max(0, extent), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        if (mOrientation == VERTICAL) {
            child.measure(crossSpec, alongSpec);
            int left = rv.getPaddingLeft() + across + lp.leftMargin;
            int top = rv.getPaddingTop() + along + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        child.measure(alongSpec, crossSpec);
        int left = rv.getPaddingLeft() + along + lp.leftMargin;
        int top = rv.getPaddingTop() + across + lp.topMargin;
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    @Override
    public void scrollToPosition(int position) {
        mAnchorRow = Math.max(0, position) / mSpanCount;
        mAnchorOffset = 0;
    }

    /** The adapter position of the first child wholly inside the list, or NO_POSITION when none is. */
    public int findFirstCompletelyVisibleItemPosition() {
        View child = findOneVisibleChild(0, getChildCount(), true, false);
        return child == null ? RecyclerView.NO_POSITION : getPosition(child);
    }

    /**
     * The first child in [fromIndex, toIndex) that lies wholly (completelyVisible) or partly
     * inside the list; with acceptPartiallyVisible a partly visible one is taken when no child
     * is wholly visible.
     */
    View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible) {
        RecyclerView rv = mRecyclerView;
        boolean vertical = mOrientation == VERTICAL;
        int start = vertical ? rv.getPaddingTop() : rv.getPaddingLeft();
        int end = vertical ? rv.getHeight() - rv.getPaddingBottom() : rv.getWidth() - rv.getPaddingRight();
        View partial = null;
        for (int i = fromIndex; i < toIndex; i++) {
            View child = getChildAt(i);
            int childStart = vertical ? child.getTop() : child.getLeft();
            int childEnd = vertical ? child.getBottom() : child.getRight();
            boolean whole = childStart >= start && childEnd <= end;
            boolean part = childStart < end && childEnd > start;
            if (completelyVisible ? whole : part) {
                return child;
            }
            if (acceptPartiallyVisible && part && partial == null) {
                partial = child;
            }
        }
        return partial;
    }

    /** Moves the anchor by delta pixels, a row at a time as rows leave or enter the list. */
    @Override
    void scrollBy(int delta) {
        RecyclerView rv = mRecyclerView;
        if (rv == null || rv.getChildCount() == 0) {
            return;
        }
        mAnchorOffset += delta;
        while (mAnchorOffset < 0 && mAnchorRow > 0) {
            mAnchorRow--;
            mAnchorOffset += rowSizeOf(0);
        }
        if (mAnchorOffset < 0) {
            mAnchorOffset = 0;
        }
        int first = rowSizeOf(0);
        int lastRow = (rv.mAdapter.getItemCount() - 1) / mSpanCount;
        while (first > 0 && mAnchorOffset >= first && mAnchorRow < lastRow) {
            mAnchorRow++;
            mAnchorOffset -= first;
        }
        rv.requestLayout();
    }

    /** The size along the list of the first laid-out child, standing for one row. */
    private int rowSizeOf(int childIndex) {
        View child = mRecyclerView.getChildAt(childIndex);
        return mOrientation == VERTICAL ? child.getHeight() : child.getWidth();
    }
}
