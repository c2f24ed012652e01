/*
 * Draws a stored drawable vertically centred on a swiped row, inset from the edge the row moves
 * away from. When a row is swiped away, the matching PendingAttachment is removed from
 * PlaybackManager's shared list before the adapter is notified. j always returns false, and c
 * returns the fixed value 3084.
 */
package app.cache;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.audio3.PlaybackManager;
import app.norbevex.PendingAttachment;
import app.resource.ResourceHelper;

/**
 * Swipe callback that draws an icon behind a swiped item and removes the item once it is swiped away.
 */
public final class SwipeDecoration extends androidx.recyclerview.widget.y_2 {
    /**
     * Loaded once and reused on every draw; its bounds are overwritten on each call before it is
     * drawn.
     */
    public final Drawable divider;
    public final TorrentListAdapter adapter;

    public SwipeDecoration(TorrentListAdapter torrentListAdapter) {
        adapter = torrentListAdapter;
        divider = ResourceHelper.getInstance().loadDrawable(38);
    }

    @Override
    public final int c() {
        return 3084;
    }

    @Override
    public final boolean j(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public final void f(Canvas canvas, RecyclerView parent, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.f(canvas, parent, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        int itemHeight = itemView.getHeight();
        int intrinsicHeight = divider.getIntrinsicHeight();
        // extent and offset compute the same margin, so the icon sits as far in from the side edge
        // as from the top. For a row 100 high with a 40-high icon, the margin is 30: the icon
        // spans rowTop+30 to rowTop+70 and starts 30 px in from the edge.
        int extent = (itemHeight - intrinsicHeight) / 2;
        int top = itemView.getTop();
        int height = itemView.getHeight();
        int intrinsicHeight2 = divider.getIntrinsicHeight();
        int offset = (height - intrinsicHeight2) / 2;
        int top2 = top + offset;
        int bottom = divider.getIntrinsicHeight() + top2;

        // A positive dX puts the icon near the left edge and a negative one near the right; at dX
        // 0 neither branch runs, and the drawable is drawn with whatever bounds it last had.
        if(dX > 0) { //swipeFromStart
            int left = itemView.getLeft() + extent;
            int left2 = itemView.getLeft() + extent + divider.getIntrinsicWidth();
            Drawable drawable = divider;
            drawable.setBounds(left, top2, left2, bottom);
        }
        else if(dX < 0) { //swipeFromEnd
            Drawable drawable = divider;
            int right = itemView.getRight() - extent;
            int right2 = itemView.getRight() - extent - divider.getIntrinsicWidth();
            drawable.setBounds(right2, top2, right, bottom);
        }
        Drawable drawable = divider;
        drawable.draw(canvas);
    }

    @Override
    public final void m(RecyclerView.ViewHolder viewHolder) {
        // The adapter position is read first so the removal notice uses the position from before
        // any list change.
        int position = viewHolder.getBindingAdapterPosition();
        int position2 = position;

        TorrentListAdapter adapter = this.adapter;
        adapter.getClass();
        PlaybackManager manager = PlaybackManager.getInstance();
        // Entries are matched by createdAt, and the first listener with an equal timestamp is
        // removed.
        long createdAt = ((PendingAttachment) adapter.items.get(position)).createdAt;

        // remove the matching entry and keep the current index pointing at the same entry
        synchronized (manager.listeners) {
            int i = 0;
            while (true) {
                if (i >= manager.listeners.size()) {
                    i = -1;
                    break;
                }
                if (((PendingAttachment) manager.listeners.get(i)).createdAt == createdAt) {
                    break;
                }
                i++;
            }
            // For example, with index 4 and a match at 2, the index becomes 3; a match at the
            // index itself leaves it unchanged, so it then names the following entry.
            if (i >= 0) {
                int i2 = manager.index;
                if (i2 > i) {
                    manager.index--;
                }
                manager.listeners.remove(i);
            }
        }

        // Only manager.listeners is edited in this method; adapter.items is not changed here
        // before the notification.
        adapter.notifyItemRemoved(position2);
    }
}
