// Stand-in for androidx.recyclerview:recyclerview (ItemTouchHelper), which Maven Central does not serve as a jar.
package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets the user drag a list item to a new place after a long press, or swipe it away sideways,
 * as the Callback allows; the Callback moves or removes the data.
 */
public class ItemTouchHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {
    public static final int UP = 1;
    public static final int DOWN = 1 << 1;
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;
    public static final int START = LEFT << 2;
    public static final int END = RIGHT << 2;
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;
    static final int DIRECTION_FLAG_COUNT = 8;

    /** Says which moves an item allows and carries them out. */
    public abstract static class Callback {

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        public boolean isLongPressDragEnabled() {
            return true;
        }

        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        /** Told when an item is picked up (drag or swipe) and, with a null holder, let go. */
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        }

        /** Draws the picked-up item moved by dX, dY. */
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            viewHolder.itemView.setTranslationX(dX);
            viewHolder.itemView.setTranslationY(dY);
        }

        /** Puts the item's view back as it was when the user lets go. */
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setTranslationX(0f);
            viewHolder.itemView.setTranslationY(0f);
        }
    }

    private final Callback mCallback;
    private RecyclerView mRecyclerView;
    private RecyclerView.ViewHolder mSelected;
    private RecyclerView.ViewHolder mTouched;
    private boolean mDragging;
    private boolean mSwiping;
    private float mDownX;
    private float mDownY;
    private float mDx;
    private float mDy;
    private int mTouchSlop;
    private final Runnable mLongPress = this::startDragOnLongPress;

    public ItemTouchHelper(Callback callback) {
        mCallback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) {
            return;
        }
        // The library first detaches from any previous list and removes its decoration and touch
        // listener there. This stub leaves them on the old list, and a null argument only drops
        // the reference.
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            mTouchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
            recyclerView.addItemDecoration(this);
            recyclerView.addOnItemTouchListener(this);
        }
    }

    private int flags(RecyclerView.ViewHolder holder) {
        return mCallback.getMovementFlags(mRecyclerView, holder);
    }

    private void startDragOnLongPress() {
        if (mTouched != null && mCallback.isLongPressDragEnabled()
                && (flags(mTouched) >> (2 * DIRECTION_FLAG_COUNT) & 0xff) != 0) {
            mSelected = mTouched;
            mDragging = true;
            mDx = mDy = 0f;
            if (mRecyclerView.getParent() != null) {
                mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
            }
            mCallback.onSelectedChanged(mSelected, ACTION_STATE_DRAG);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = e.getX();
                mDownY = e.getY();
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                mTouched = child == null ? null : rv.getChildViewHolder(child);
                mSelected = null;
                mDragging = mSwiping = false;
                if (mTouched != null) {
                    rv.postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
                }
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mDragging) {
                    return true;
                }
                float dx = e.getX() - mDownX;
                float dy = e.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                    rv.removeCallbacks(mLongPress);
                    if (mTouched != null && mCallback.isItemViewSwipeEnabled() && Math.abs(dx) > Math.abs(dy)
                            && (flags(mTouched) >> DIRECTION_FLAG_COUNT & swipeDirection(dx) & 0xff) != 0) {
                        mSelected = mTouched;
                        mSwiping = true;
                        mDx = mDy = 0f;
                        mCallback.onSelectedChanged(mSelected, ACTION_STATE_SWIPE);
                        return true;
                    }
                }
                return false;
            }
            default:
                rv.removeCallbacks(mLongPress);
                // A drag picked up by a long press and let go without moving ends here.
                if (mSelected != null) {
                    onTouchEvent(rv, e);
                }
                return false;
        }
    }

    private int swipeDirection(float dx) {
        boolean rtl = mRecyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        return dx > 0 ? (RIGHT | (rtl ? START : END)) : (LEFT | (rtl ? END : START));
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mSelected == null) {
            return;
        }
        View view = mSelected.itemView;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mSwiping) {
                    mDx = e.getX() - mDownX;
                } else {
                    // The library tracks both axes during a drag, limited by the drag flags; this
                    // stub moves a dragged item only up and down.
                    mDy = e.getY() - mDownY;
                    moveIfOverOther(rv, view);
                }
                rv.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                float dx = e.getX() - mDownX;
                RecyclerView.ViewHolder selected = mSelected;
                mSelected = null;
                mCallback.onSelectedChanged(null, ACTION_STATE_IDLE);
                mCallback.clearView(rv, selected);
                // The library also completes a swipe on a fast fling and animates the item out or
                // back. This stub checks only whether the distance passes half the width, and
                // calls clearView and onSwiped at once.
                if (mSwiping && Math.abs(dx) > view.getWidth() / 2f) {
                    int swipeFlags = flags(selected) >> DIRECTION_FLAG_COUNT & 0xff;
                    int absolute = dx > 0 ? RIGHT : LEFT;
                    mCallback.onSwiped(selected, (swipeFlags & absolute) != 0 ? absolute
                            : swipeDirection(dx) & (START | END));
                }
                mDragging = mSwiping = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mCallback.onSelectedChanged(null, ACTION_STATE_IDLE);
                mCallback.clearView(rv, mSelected);
                mSelected = null;
                mDragging = mSwiping = false;
                break;
            default:
                break;
        }
    }

    /** When the dragged view's centre lies over another item, asks the callback to move there. */
    private void moveIfOverOther(RecyclerView rv, View view) {
        float cx = view.getLeft() + mDx + view.getWidth() / 2f;
        float cy = view.getTop() + mDy + view.getHeight() / 2f;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View other = rv.getChildAt(i);
            if (other != view && cx >= other.getLeft() && cx <= other.getRight()
                    && cy >= other.getTop() && cy <= other.getBottom()) {
                RecyclerView.ViewHolder target = rv.getChildViewHolder(other);
                // The library picks the target using a move threshold and calls Callback.onMoved
                // after onMove returns true. This stub only calls onMove for the first child under
                // the dragged view's centre.
                if (mCallback.onMove(rv, mSelected, target)) {
                    mDownY += other.getTop() - view.getTop();
                    mDy -= other.getTop() - view.getTop();
                }
                return;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mSelected != null) {
            mCallback.onChildDraw(c, parent, mSelected, mDx, mDy,
                    mSwiping ? ACTION_STATE_SWIPE : ACTION_STATE_DRAG, true);
        }
    }
}
