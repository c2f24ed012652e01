// Stand-in for androidx.viewpager2:viewpager2 (ViewPager2), which Maven Central does not serve as a jar.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows one item of a RecyclerView adapter at a time, full size, in a RecyclerView that is its
 * only child; a horizontal swipe or setCurrentItem switches pages and tells the callbacks.
 */
public final class ViewPager2 extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    /** Hears of page switches. */
    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private final ArrayList<OnPageChangeCallback> mCallbacks = new ArrayList<>();
    private int mCurrentItem;
    private final int mTouchSlop;
    private float mDownX;
    private boolean mDragging;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
        // Unlike the library, no data observer is registered on the adapter, so mCurrentItem is
        // not moved when the adapter's items are inserted, removed or moved.
        mCurrentItem = 0;
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecyclerView.getAdapter();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored here. The stub jumps with scrollToPosition and reports one
     * onPageScrolled at offset 0, where the library smooth-scrolls to nearby pages and reports the
     * scroll as it goes.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        boolean changed = item != mCurrentItem;
        mCurrentItem = item;
        mRecyclerView.scrollToPosition(item);
        if (changed) {
            for (int i = mCallbacks.size() - 1; i >= 0; i--) {
                mCallbacks.get(i).onPageSelected(item);
            }
        }
        for (int i = mCallbacks.size() - 1; i >= 0; i--) {
            mCallbacks.get(i).onPageScrolled(item, 0f, 0);
        }
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        mCallbacks.add(callback);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        mRecyclerView.measure(
                MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mRecyclerView.layout(getPaddingLeft(), getPaddingTop(),
                getPaddingLeft() + mRecyclerView.getMeasuredWidth(), getPaddingTop() + mRecyclerView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackSwipe(ev);
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackSwipe(ev);
        return true;
    }

    private void trackSwipe(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    for (int i = mCallbacks.size() - 1; i >= 0; i--) {
                        mCallbacks.get(i).onPageScrollStateChanged(SCROLL_STATE_DRAGGING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    float dx = ev.getX() - mDownX;
                    boolean rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                    // Each release past the touch slop moves one page and then goes straight to
                    // idle. In the library the inner RecyclerView takes the drag and snaps to a
                    // page, passing through SCROLL_STATE_SETTLING.
                    setCurrentItem(mCurrentItem + ((dx < 0) != rtl ? 1 : -1));
                    for (int i = mCallbacks.size() - 1; i >= 0; i--) {
                        mCallbacks.get(i).onPageScrollStateChanged(SCROLL_STATE_IDLE);
                    }
                }
                break;
            default:
                break;
        }
    }
}
