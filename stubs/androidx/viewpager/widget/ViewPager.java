// Stand-in for androidx.viewpager:viewpager (ViewPager), which Maven Central does not serve as a jar.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.AbsSavedState;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Shows one page of its adapter at a time, with the pages next to it made ahead; a horizontal
 * swipe or setCurrentItem switches pages and tells the page change listeners.
 */
public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    /** Hears of page switches. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private static final class Page {
        Object object;
        int position;
    }

    private PagerAdapter mAdapter;
    private int mCurItem;
    private final ArrayList<Page> mPages = new ArrayList<>();
    private final ArrayList<OnPageChangeListener> mListeners = new ArrayList<>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private final int mTouchSlop;
    private float mDownX;
    private boolean mDragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            for (Page page : mPages) {
                mAdapter.destroyItem(this, page.position, page.object);
            }
            mPages.clear();
        }
        mAdapter = adapter;
        mCurItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored here. The stub jumps straight to the page and reports one
     * onPageScrolled at offset 0, where the library animates the move and reports the scroll as it
     * goes.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        boolean changed = item != mCurItem;
        mCurItem = item;
        populate();
        if (changed) {
            for (int i = mListeners.size() - 1; i >= 0; i--) {
                mListeners.get(i).onPageSelected(item);
            }
        }
        for (int i = mListeners.size() - 1; i >= 0; i--) {
            mListeners.get(i).onPageScrolled(item, 0f, 0);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.remove(listener);
    }

    /** Makes the current page and its neighbours, destroys the others. */
    private void populate() {
        // Unlike the library, this never calls the adapter's startUpdate, setPrimaryItem or
        // finishUpdate. An adapter that commits its work in finishUpdate, as FragmentPagerAdapter
        // does, therefore gets no commit here.
        int count = mAdapter.getCount();
        for (int i = mPages.size() - 1; i >= 0; i--) {
            Page page = mPages.get(i);
            if (Math.abs(page.position - mCurItem) > 1 || page.position >= count) {
                mPages.remove(i);
                mAdapter.destroyItem(this, page.position, page.object);
            }
        }
        for (int position = Math.max(0, mCurItem - 1); position <= Math.min(count - 1, mCurItem + 1); position++) {
            if (pageAt(position) == null) {
                Page page = new Page();
                page.position = position;
                page.object = mAdapter.instantiateItem(this, position);
                mPages.add(page);
            }
        }
        requestLayout();
    }

    private Page pageAt(int position) {
        for (Page page : mPages) {
            if (page.position == position) {
                return page;
            }
        }
        return null;
    }

    /** Asks the adapter where each page went and drops those it no longer has. */
    private void dataSetChanged() {
        for (int i = mPages.size() - 1; i >= 0; i--) {
            Page page = mPages.get(i);
            int newPos = mAdapter.getItemPosition(page.object);
            if (newPos == PagerAdapter.POSITION_NONE) {
                mPages.remove(i);
                mAdapter.destroyItem(this, page.position, page.object);
            } else if (newPos >= 0) {
                page.position = newPos;
            }
        }
        int count = mAdapter.getCount();
        if (mCurItem >= count) {
            mCurItem = Math.max(0, count - 1);
        }
        if (count > 0) {
            populate();
        }
    }

    private Page pageOf(View child) {
        for (Page page : mPages) {
            if (mAdapter.isViewFromObject(child, page.object)) {
                return page;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Page page = pageOf(child);
            int offset = page == null ? width * 2 : (page.position - mCurItem) * width;
            child.layout(getPaddingLeft() + offset, getPaddingTop(),
                    getPaddingLeft() + offset + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackSwipe(ev);
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackSwipe(ev);
        // This claims every touch even with no adapter or an empty one, where the library returns
        // false.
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
                    for (int i = mListeners.size() - 1; i >= 0; i--) {
                        mListeners.get(i).onPageScrollStateChanged(SCROLL_STATE_DRAGGING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    float dx = ev.getX() - mDownX;
                    boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
                    // Any drag past the touch slop moves exactly one page on release, whatever its
                    // distance or speed, and the state goes straight back to idle. The library
                    // settles by fling and distance and passes through SCROLL_STATE_SETTLING.
                    setCurrentItem(mCurItem + ((dx < 0) != rtl ? 1 : -1));
                    for (int i = mListeners.size() - 1; i >= 0; i--) {
                        mListeners.get(i).onPageScrollStateChanged(SCROLL_STATE_IDLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /** The pager's saved state: the current page and the adapter's own state. */
    public static class SavedState extends AbsSavedState {
        public int position;
        public Parcelable adapterState;
        public ClassLoader loader;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            if (loader == null) {
                loader = getClass().getClassLoader();
            }
            this.position = in.readInt();
            this.adapterState = in.readParcelable(loader);
            this.loader = loader;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.position);
            out.writeParcelable(this.adapterState, flags);
        }
    }
}
