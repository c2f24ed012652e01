package queue;

import androidx.appcompat.app.s0_2;

import java.util.concurrent.Executor;

/** Runs the work of one translator on its executor; a cancel of the caller's token reaches the work. */
public final class TaskQueue {
    public final Executor executor;

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    public void submit(Runnable job, s0_2 cancelListener) {
        cancelListener.b.onCanceledRequested(cancelListener);
        executor.execute(job);
    }
}
