/*
 * Runnable that asks the owning adapter to redraw every row through notifyDataSetChanged, so the
 * refresh can be posted and run later. An Exception thrown by the refresh is caught and its stack
 * trace printed, so it does not propagate out of run().
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterRefresher implements Runnable {
    // Picks the branch run() takes; both branches refresh the whole adapter
    public final int kind;
    /**
     * The adapter whose rows are refreshed; run() uses it only through its RecyclerView.Adapter
     * type.
     */
    public final BaseSelectionAdapter owner;

    @Override
    public final void run() {
        int kind = this.kind;
        RecyclerView.Adapter adapter = this.owner;
        switch (kind) {
            case 0: {
                try {
                    adapter.notifyDataSetChanged();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            default: {
                try {
                    adapter.notifyDataSetChanged();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Argument order differs from the fields: the adapter comes first and the int becomes kind.
     */
    public AdapterRefresher(BaseSelectionAdapter baseSelectionAdapter, int i) {
        this.kind = i;
        this.owner = baseSelectionAdapter;
    }
}
