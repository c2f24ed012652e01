/*
 * Runnable that logs under the adapter's log tag and posts a numeric update code to the adapter,
 * chosen by kind. Kind 0 first rebuilds the adapter's item list with createItems and then posts
 * code 99. Kind 1 posts 1111114 and any other kind posts 1111116.
 */
package app.list;

import util.nativestrings.NativeStrings;

import app.trace.LogWriter;

public final class StateUpdater implements Runnable {
    // Picks which update code run() posts to the adapter
    public final int kind;
    public final BaseSelectionAdapter owner;

    @Override
    public final void run() {
        int kind = this.kind;
        BaseSelectionAdapter owner = this.owner;
        switch (kind) {
            case 0: {
                LogWriter.write(owner.logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
                // The list is replaced before the code is posted, so the update is sent only once
                // the new items are in place.
                owner.items = owner.createItems();
                owner.postUpdate(99);
                return;
            }
            case 1: {
                LogWriter.write(owner.logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
                // Unlike kind 0, this leaves the item list as it is and only posts the code.
                owner.postUpdate(1111114);
                return;
            }
            default: {
                LogWriter.write(owner.logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
                owner.postUpdate(1111116);
                return;
            }
        }
    }

    public StateUpdater(BaseSelectionAdapter baseSelectionAdapter, int i) {
        this.kind = i;
        this.owner = baseSelectionAdapter;
    }
}
