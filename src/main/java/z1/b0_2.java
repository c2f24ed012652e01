package z1;

import androidx.work.ListenableWorker;

import app.work.WorkItem;
import app.work.r_2;

import work.cache.o_2;

/**
 * Runs one work spec's worker: D completes with the worker's result, which is kept in q; b() ends
 * the run and tells the processor. H is the log tag.
 */
public final class b0_2 {
    public static final String H = "WorkerWrapper";

    public final j2.k_2 D = new j2.k_2();
    public final r_2 n;
    public final ListenableWorker o;
    public y1.l_2 q;
    private final o_2 processor;

    public b0_2(o_2 processor, r_2 workSpec, ListenableWorker worker) {
        this.processor = processor;
        this.n = workSpec;
        this.o = worker;
    }

    /** The run is over: it leaves the running jobs, and the processor's listeners are told. */
    public void b() {
        synchronized (processor.v_3) {
            processor.o.remove(n.a);
        }
        processor.onComplete(new WorkItem(n.a, 0), false);
    }
}
