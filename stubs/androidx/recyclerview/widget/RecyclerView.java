// Stand-in for androidx.recyclerview:recyclerview (RecyclerView), which Maven Central does not serve as a jar.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Shows an adapter's items as child views, placed by its LayoutManager; scrolls by dragging. */
public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;

    Adapter mAdapter;
    LayoutManager mLayout;
    ItemAnimator mItemAnimator;
    final Recycler mRecycler = new Recycler();
    final State mState = new State();
    boolean mHasFixedSize;
    boolean mLayoutPass;
    /** The size the current layout pass fills. */
    int mLayoutWidth;
    int mLayoutHeight;
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // The library's observer throws IllegalStateException when the adapter reports a
            // change while the list computes a layout or scrolls. This one only marks holders and
            // requests a layout.
            mRecycler.markAllInvalid();
            requestLayout();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mRecycler.markRangeChanged(positionStart, itemCount, payload);
            requestLayout();
        }
    };
    private final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    private final ArrayList<OnItemTouchListener> mOnItemTouchListeners = new ArrayList<>();
    private OnItemTouchListener mActiveItemTouchListener;
    private final int mTouchSlop;
    private float mLastTouch;
    private float mDownTouch;
    private boolean mDragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        removeAllViews();
        mRecycler.clearAll();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        if (mLayout != null) {
            mLayout.scrollToPosition(0);
        }
        requestLayout();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        removeAllViews();
        mRecycler.clearAll();
        mLayout = layout;
        if (layout != null) {
            // The library throws IllegalArgumentException when the manager is already attached to
            // another list; this stub takes it over without a check.
            layout.mRecyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setItemAnimator(ItemAnimator animator) {
        // The library animates item changes with this animator, a DefaultItemAnimator unless
        // replaced. This stub stores it and nothing here calls it, so changes show at once.
        mItemAnimator = animator;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // The library uses this flag to avoid a full layout request on item range changes; this
        // stub only stores it.
        mHasFixedSize = hasFixedSize;
    }

    /** True while the layout manager places children; adapters must not change then. */
    public boolean isComputingLayout() {
        // The library also reports true while the list scrolls. Here only a layout pass counts, so
        // adapter changes during a scroll are not flagged.
        return mLayoutPass;
    }

    public ViewHolder getChildViewHolder(View child) {
        // The library throws IllegalArgumentException when the view is not a direct child of this
        // list. This stub takes the holder from any view carrying these params, and gives null for
        // other params.
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder == null ? NO_POSITION : holder.getBindingAdapterPosition();
    }

    public void scrollToPosition(int position) {
        if (mLayout != null) {
            mLayout.scrollToPosition(position);
            requestLayout();
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        if (mLayout != null && mAdapter != null) {
            mLayout.scrollBy(mLayout.mOrientation == VERTICAL ? y : x);
        }
    }

    /** Text that names this list in exception messages. */
    public String exceptionLabel() {
        return " " + super.toString() + ", adapter:" + mAdapter + ", layout:" + mLayout + ", context:" + getContext();
    }

    /**
     * A size given exactly is taken; otherwise the items are laid out first and the list wraps
     * them, within the most it may take.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int widthMode = MeasureSpec.getMode(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        int width = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 2 : MeasureSpec.getSize(widthSpec);
        int height = heightMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 2 : MeasureSpec.getSize(heightSpec);
        if ((widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY) && mLayout != null && mAdapter != null) {
            layoutChildren(width, height);
            int right = 0;
            int bottom = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                right = Math.max(right, child.getRight());
                bottom = Math.max(bottom, child.getBottom());
            }
            if (widthMode != MeasureSpec.EXACTLY) {
                width = Math.min(width, Math.max(getSuggestedMinimumWidth(), right + getPaddingRight()));
            }
            if (heightMode != MeasureSpec.EXACTLY) {
                height = Math.min(height, Math.max(getSuggestedMinimumHeight(), bottom + getPaddingBottom()));
            }
        } else {
            width = widthMode == MeasureSpec.EXACTLY ? width : getSuggestedMinimumWidth();
            height = heightMode == MeasureSpec.EXACTLY ? height : getSuggestedMinimumHeight();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout != null && mAdapter != null) {
            layoutChildren(r - l, b - t);
        }
    }

    private void layoutChildren(int width, int height) {
        mLayoutWidth = width;
        mLayoutHeight = height;
        mLayoutPass = true;
        try {
            mState.mItemCount = mAdapter.getItemCount();
            mLayout.onLayoutChildren(mRecycler, mState);
        } finally {
            mLayoutPass = false;
        }
    }

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        setWillNotDraw(false);
        invalidate();
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : mItemDecorations) {
            decor.onDraw(c, this, mState);
        }
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mOnItemTouchListeners.add(listener);
    }

    /** Finds the topmost child under the given point, or null. */
    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float tx = child.getTranslationX();
            float ty = child.getTranslationY();
            if (x >= child.getLeft() + tx && x <= child.getRight() + tx
                    && y >= child.getTop() + ty && y <= child.getBottom() + ty) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mActiveItemTouchListener = null;
        }
        for (OnItemTouchListener listener : mOnItemTouchListeners) {
            if (listener.onInterceptTouchEvent(this, ev)) {
                mActiveItemTouchListener = listener;
                return true;
            }
        }
        return trackDrag(ev) && mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mActiveItemTouchListener != null) {
            mActiveItemTouchListener.onTouchEvent(this, ev);
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mActiveItemTouchListener = null;
            }
            return true;
        }
        // A down event has already been offered to the listeners by onInterceptTouchEvent.
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            for (OnItemTouchListener listener : mOnItemTouchListeners) {
                if (listener.onInterceptTouchEvent(this, ev)) {
                    mActiveItemTouchListener = listener;
                    return true;
                }
            }
        }
        trackDrag(ev);
        return true;
    }

    /** Sees the list's touches before the list scrolls by them. */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);
    }

    private boolean trackDrag(MotionEvent ev) {
        if (mLayout == null) {
            return false;
        }
        float pos = mLayout.mOrientation == VERTICAL ? ev.getY() : ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownTouch = mLastTouch = pos;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(pos - mDownTouch) > mTouchSlop) {
                    mDragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    mLayout.scrollBy(Math.round(mLastTouch - pos));
                    mLastTouch = pos;
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // The library asks the layout manager for default params and throws IllegalStateException
        // when there is none; its LinearLayoutManager gives WRAP_CONTENT on both sides. This stub
        // always gives MATCH_PARENT width and WRAP_CONTENT height.
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /** A child's layout params; they carry the holder that owns the child. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder mViewHolder;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }
    }

    /** Gives the layout manager a bound view for each position, reusing holders by view type. */
    public final class Recycler {
        final ArrayList<ViewHolder> mAttachedScrap = new ArrayList<>();
        /**
         * The library's pool keeps at most five holders per view type by default; this pool grows
         * without limit.
         */
        private final SparseArray<ArrayList<ViewHolder>> mPool = new SparseArray<>();

        /** Moves every child into the scrap, detached, to be taken back by position. */
        void scrapAll() {
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder holder = getChildViewHolder(getChildAt(i));
                if (holder != null) {
                    mAttachedScrap.add(holder);
                }
            }
            detachAllViewsFromParent();
        }

        /** Returns a view bound to the given position and puts it in the list. */
        View attachViewForPosition(int position) {
            int type = mAdapter.getItemViewType(position);
            ViewHolder holder = null;
            for (int i = 0; i < mAttachedScrap.size(); i++) {
                ViewHolder h = mAttachedScrap.get(i);
                if (h.mPosition == position && h.mItemViewType == type && !h.mInvalid) {
                    holder = mAttachedScrap.remove(i);
                    break;
                }
            }
            for (int i = 0; holder == null && i < mAttachedScrap.size(); i++) {
                ViewHolder h = mAttachedScrap.get(i);
                if (h.mInvalid && h.mItemViewType == type) {
                    holder = mAttachedScrap.remove(i);
                }
            }
            boolean wasAttached = holder != null;
            if (holder == null) {
                ArrayList<ViewHolder> pooled = mPool.get(type);
                if (pooled != null && !pooled.isEmpty()) {
                    holder = pooled.remove(pooled.size() - 1);
                } else {
                    holder = mAdapter.onCreateViewHolder(RecyclerView.this, type);
                    holder.mItemViewType = type;
                }
                holder.mInvalid = true;
            }
            holder.mOwnerRecyclerView = RecyclerView.this;
            if (holder.mInvalid || holder.mNeedsUpdate || holder.mPayloads != null) {
                holder.mPosition = position;
                List<Object> payloads = holder.mPayloads == null || holder.mInvalid || holder.mNeedsUpdate
                        ? Collections.emptyList() : holder.mPayloads;
                holder.mInvalid = false;
                holder.mNeedsUpdate = false;
                holder.mPayloads = null;
                mAdapter.onBindViewHolder(holder, position, payloads);
            }
            View view = holder.itemView;
            ViewGroup.LayoutParams given = view.getLayoutParams();
            LayoutParams lp = given instanceof LayoutParams ? (LayoutParams) given
                    : given == null ? (LayoutParams) generateDefaultLayoutParams() : (LayoutParams) generateLayoutParams(given);
            lp.mViewHolder = holder;
            if (wasAttached) {
                attachViewToParent(view, -1, lp);
            } else {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                addViewInLayout(view, -1, lp, true);
                mAdapter.onViewAttachedToWindow(holder);
            }
            return view;
        }

        /** Views left in the scrap after a layout pass leave the list and go to the pool. */
        void recycleScrap() {
            for (ViewHolder holder : mAttachedScrap) {
                removeDetachedView(holder.itemView, false);
                mAdapter.onViewDetachedFromWindow(holder);
                pool(holder);
            }
            mAttachedScrap.clear();
        }

        private void pool(ViewHolder holder) {
            ArrayList<ViewHolder> list = mPool.get(holder.mItemViewType);
            if (list == null) {
                list = new ArrayList<>();
                mPool.put(holder.mItemViewType, list);
            }
            holder.mPosition = NO_POSITION;
            holder.mInvalid = true;
            holder.mNeedsUpdate = false;
            holder.mPayloads = null;
            list.add(holder);
        }

        void markAllInvalid() {
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder holder = getChildViewHolder(getChildAt(i));
                if (holder != null) {
                    holder.mInvalid = true;
                }
            }
        }

        void markRangeChanged(int start, int count, Object payload) {
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder holder = getChildViewHolder(getChildAt(i));
                if (holder != null && holder.mPosition >= start && holder.mPosition < start + count) {
                    if (payload == null) {
                        holder.mNeedsUpdate = true;
                    } else {
                        if (holder.mPayloads == null) {
                            holder.mPayloads = new ArrayList<>();
                        }
                        holder.mPayloads.add(payload);
                    }
                }
            }
        }

        /** Drops the scrapped views; pooled holders stay. */
        public void clear() {
            for (ViewHolder holder : mAttachedScrap) {
                removeDetachedView(holder.itemView, false);
            }
            mAttachedScrap.clear();
        }

        void clearAll() {
            mAttachedScrap.clear();
            mPool.clear();
        }
    }

    /** What a layout pass knows about the data. */
    public static class State {
        int mItemCount;

        public int getItemCount() {
            return mItemCount;
        }
    }

    /** Places the list's children. */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
        int mOrientation = VERTICAL;

        public abstract void onLayoutChildren(Recycler recycler, State state);

        /** Whether item changes are shown as predictive animations; not done here. */
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }

        /** Makes the given position the first one shown at the next layout. */
        public void scrollToPosition(int position) {
        }

        void scrollBy(int delta) {
        }

        public int getChildCount() {
            return mRecyclerView == null ? 0 : mRecyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return mRecyclerView == null ? null : mRecyclerView.getChildAt(index);
        }

        public int getPosition(View view) {
            return ((LayoutParams) view.getLayoutParams()).mViewHolder.getLayoutPosition();
        }
    }

    /** Binds data items to views. */
    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        public final void notifyItemInserted(int position) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeInserted(position, 1);
            }
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeMoved(fromPosition, toPosition, 1);
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
            }
        }
    }

    /** Hears of an adapter's data changes; by default every change counts as a full change. */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        /**
         * In the library these range callbacks do nothing by default. In this stub each of them
         * falls back to onChanged, so a subclass that overrides only onChanged hears every change.
         */
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    }

    /** One item's view and where it stands in the adapter. */
    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType;
        boolean mInvalid = true;
        boolean mNeedsUpdate;
        List<Object> mPayloads;
        RecyclerView mOwnerRecyclerView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getBindingAdapterPosition() {
            return mOwnerRecyclerView == null || mInvalid ? NO_POSITION : mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }
    }

    /** Draws under the list's children. */
    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }
    }

    /** Animates item changes; the stand-in shows changes at once. */
    public abstract static class ItemAnimator {
    }
}
