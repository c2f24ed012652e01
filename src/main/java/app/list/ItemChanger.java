/*
 * Runnable that logs under the adapter's log tag and then tells the owning adapter that one row
 * has changed. Without a filtered list the stored position is notified directly. With one, the
 * item's index in the filtered list is looked up instead, because rows then follow the filtered
 * order. Nothing is notified when the item is absent from that list.
 */
package app.list;

import java.util.AbstractList;

import app.cache.MediaItem;

import util.nativestrings.NativeStrings;

import app.trace.LogWriter;

public final class ItemChanger implements Runnable {
    // Picks the branch run() takes; both branches refresh the changed item
    public final int kind;
    public final BaseSelectionAdapter owner;
    /**
     * Row index in the unfiltered list; used only when filteredItems is null.
     */
    public final int position;
    /**
     * Looked up by indexOf, so matching follows the item's equals, not identity.
     */
    public final MediaItem item;

    @Override
    public final void run() {
        int kind = this.kind;
        int position = this.position;
        MediaItem item = this.item;
        BaseSelectionAdapter owner = this.owner;
        int indexOf;
        switch (kind) {
            case 0: {
                LogWriter.write(owner.logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}));
                AbstractList filtered = owner.filteredItems;
                if (filtered == null) {
                    owner.notifyItemChanged(position);
                    return;
                } else if ((indexOf = filtered.indexOf(item)) >= 0) {
                    owner.notifyItemChanged(indexOf);
                    return;
                } else {
                    return;
                }
            }
            default: {
                LogWriter.write(owner.logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}));
                AbstractList filtered = owner.filteredItems;
                if (filtered == null) {
                    owner.notifyItemChanged(position);
                    return;
                } else if ((indexOf = filtered.indexOf(item)) >= 0) {
                    owner.notifyItemChanged(indexOf);
                    return;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * The first int is the position and the last int is kind.
     */
    public ItemChanger(BaseSelectionAdapter baseSelectionAdapter, int i, MediaItem item, int i2) {
        this.kind = i2;
        this.owner = baseSelectionAdapter;
        this.position = i;
        this.item = item;
    }
}
