package app.feed.ads;

/**
 * Redraws a row of the ad list once its layout pass is over: kind 0 after its loading started,
 * kinds 1 and 2 after its status changed.
 */
public final class ItemChangeTask implements Runnable {
    public final AdListAdapter adapter;
    public final int position;
    public final int kind;

    public ItemChangeTask(AdListAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        adapter.notifyItemChanged(position, Integer.valueOf(kind == 0 ? -5 : -56));
    }
}
