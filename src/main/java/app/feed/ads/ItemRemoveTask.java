package app.feed.ads;

/**
 * Removes the footer row of the ad list once its layout pass is over: kind 0 the only row of an
 * empty list, kind 1 the row after the last entry.
 */
public final class ItemRemoveTask implements Runnable {
    public final AdListAdapter adapter;
    public final int kind;

    public ItemRemoveTask(AdListAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0 || adapter.items == null) {
            adapter.notifyItemRemoved(0);
        } else {
            adapter.notifyItemRemoved(adapter.items.size());
        }
    }
}
