/*
 * Runnable for inserting rows. Kind 0 logs and asks the application's library to update counts,
 * first for the filtered list when one exists and then for the full list, passing the adapter's
 * view type and the position. It then posts an update code to the adapter. Any other kind logs and
 * notifies a single inserted row at the position.
 */
package app.list;

import app.base.BaseApplication;

import app.content.EntryList;

import util.nativestrings.NativeStrings;

import app.trace.LogWriter;

public final class ItemInserter implements Runnable {
    // Picks which insertion variant run() performs
    public final int kind;
    public final BaseSelectionAdapter owner;
    public final int position;

    @Override
    public final void run() {
        int kind = this.kind;
        int position = this.position;
        BaseSelectionAdapter owner = this.owner;
        switch (kind) {
            case 0: {
                LogWriter.write(owner.logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
                EntryList filteredItems = owner.filteredItems;
                BaseApplication presenter = owner.presenter;
                // The boxed conditional is non-null exactly when filteredItems is non-null, so
                // this is a plain null check.
                if ((filteredItems != null ? 1 : null) != null) {
                    presenter.library.updateCount(filteredItems, owner.viewType, position);
                }
                // The full list is updated whether or not a filtered list exists.
                presenter.library.updateCount(owner.items, owner.viewType, position);
                owner.postUpdate(111114);
                return;
            }
            default: {
                LogWriter.write(owner.logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}));
                // This path touches no list, so the item must already be in the adapter's data at
                // position before run() executes.
                owner.notifyItemInserted(position);
                return;
            }
        }
    }

    public ItemInserter(BaseSelectionAdapter baseSelectionAdapter, int i, int i2) {
        this.kind = i2;
        this.owner = baseSelectionAdapter;
        this.position = i;
    }
}
