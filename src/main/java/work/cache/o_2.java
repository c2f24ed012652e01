package work.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiConsumer;

import app.work.WorkItem;

/**
 * Runs the background jobs: the jobs running in the foreground (o) and the jobs enqueued (p), by
 * work spec id, under one lock. Listeners are told when a job has finished.
 */
public final class o_2 {
    public final Object v_3 = new Object();
    public final HashMap o = new HashMap();
    public final HashMap p = new HashMap();
    public final List<BiConsumer<WorkItem, Boolean>> listeners = new ArrayList<>();

    public void addListener(BiConsumer<WorkItem, Boolean> listener) {
        synchronized (v_3) {
            listeners.add(listener);
        }
    }

    /** A job finished: it leaves the enqueued jobs and the listeners hear whether to run it again. */
    public void onComplete(WorkItem item, boolean needsReschedule) {
        List<BiConsumer<WorkItem, Boolean>> toTell;
        synchronized (v_3) {
            p.remove(item.workSpecId);
            toTell = new ArrayList<>(listeners);
        }
        for (BiConsumer<WorkItem, Boolean> listener : toTell) {
            listener.accept(item, needsReschedule);
        }
    }
}
