package app.media3;

import android.view.View;

import app.cache.MediaItem;
import app.list.ItemViewHolder;

/**
 * Row of an ItemListAdapter: shows the item's name and, below it, its artist or group. The row of
 * the highlighted item (payload -6, cleared with -2) is shown activated; other payloads rebind
 * the whole row.
 */
public class TransferItemViewHolder extends ItemViewHolder {
    public final ItemListAdapter listAdapter;

    public TransferItemViewHolder(ItemListAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.listAdapter = adapter;
    }

    @Override
    public boolean onItemLongPressed(Object payload, MediaItem item) {
        if (payload instanceof Integer) {
            int code = (Integer) payload;
            if (code == -6 || code == -2) {
                setHighlighted(code == -6);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemSelected(MediaItem item) {
        if (this.titleView != null) {
            this.titleView.setText(item.displayName);
        }
        if (this.subtitleView != null) {
            this.subtitleView.setText(item.category != null ? item.category : item.group);
        }
        setHighlighted(getBindingAdapterPosition() == this.listAdapter.highlightedPosition);
    }

    public final void setHighlighted(boolean highlighted) {
        if (this.backgroundView != null) {
            this.backgroundView.setActivated(highlighted);
        }
    }
}
