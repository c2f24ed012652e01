package app.jobs;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells a list adapter, once its layout pass is over, that the row at the position changed; the
 * payload says what changed.
 */
public final class PayloadChangeTask implements Runnable {
    public final int position;
    public final int payload;
    public final int kind;
    public final Object adapter;

    public PayloadChangeTask(int position, int payload, int kind, Object adapter) {
        this.position = position;
        this.payload = payload;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        ((RecyclerView.Adapter) adapter).notifyItemChanged(position, Integer.valueOf(payload));
    }
}
