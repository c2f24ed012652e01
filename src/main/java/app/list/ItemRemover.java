/*
 * Runnable that removes one entry from the adapter's lists and notifies the removed row. It logs
 * and removes by index from items. If a filtered list exists, it finds the item's index there,
 * removes the item by value and notifies that index only when the removal succeeded. Without a
 * filter the original position is notified. The non-zero kind also removes the item from the
 * application's library when it is a MediaTrack, before touching the filtered list.
 */
package app.list;

import java.util.AbstractList;

import app.cache.MediaItem;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.media.bluetooth.MediaTrack;

import util.nativestrings.NativeStrings;

import app.trace.LogWriter;

public final class ItemRemover implements Runnable {
    // Picks which removal variant run() performs
    public final int kind;
    public final BaseSelectionAdapter owner;
    public final int position;
    public final MediaItem item;

    @Override
    public final void run() {
        int kind = this.kind;
        MediaItem item = this.item;
        int position = this.position;
        BaseSelectionAdapter owner = this.owner;
        switch (kind) {
            case 0: {
                LogWriter.write(owner.logTag, NativeStrings.getInstance().decodeString(""));
                // The full list is trimmed by index, while the filtered list below is trimmed by
                // value, since the same item can sit at a different index there.
                owner.items.remove(position);
                AbstractList filtered = owner.filteredItems;
                if (filtered != null) {
                    // The index is read before removal, because afterwards indexOf would return
                    // -1. Example: an item at full index 4 and filtered index 1 leaves both lists
                    // and row 1 is notified.
                    position = filtered.indexOf(item);
                    // When the item was not in the filtered list, remove returns false and no row
                    // is notified, since none was shown.
                    if (owner.filteredItems.remove(item)) {
                        owner.notifyItemRemoved(position);
                    }
                } else {
                    owner.notifyItemRemoved(position);
                }
                return;
            }
            default: {
                LogWriter.write(owner.logTag, NativeStrings.getInstance().decodeString(""));
                owner.items.remove(position);
                // Only MediaTrack items go to the library removal; other MediaItem kinds leave
                // just the adapter lists.
                if (item instanceof MediaTrack) {
                    NetworkApplication.instance.library.removeItem((MediaTrack) item);
                }
                AbstractList filtered = owner.filteredItems;
                if (filtered != null) {
                    position = filtered.indexOf(item);
                    if (owner.filteredItems.remove(item)) {
                        owner.notifyItemRemoved(position);
                    }
                } else {
                    owner.notifyItemRemoved(position);
                }
                return;
            }
        }
    }

    public ItemRemover(BaseSelectionAdapter baseSelectionAdapter, int i, MediaItem item, int i2) {
        this.kind = i2;
        this.owner = baseSelectionAdapter;
        this.position = i;
        this.item = item;
    }
}
