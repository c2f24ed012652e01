// Stand-in for androidx.recyclerview:recyclerview (GridLayoutManager), which Maven Central does not serve as a jar.
package androidx.recyclerview.widget;

/** Places items in rows of spanCount equal cells. */
public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(int spanCount) {
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        mSpanCount = spanCount;
        if (mRecyclerView != null) {
            mRecyclerView.requestLayout();
        }
    }

    public int getSpanCount() {
        return mSpanCount;
    }
}
