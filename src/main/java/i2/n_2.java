package i2;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.tasks.MultiTaskRunnable;

/** Runs the tasks handed to it one at a time, in order, on the backing executor. d is its lock. */
public final class n_2 implements Executor {
    public final Object d = new Object();
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor backing;
    private Runnable active;

    public n_2(Executor backing) {
        this.backing = backing;
    }

    /** Queues task; it runs after the ones queued before it. */
    public void f(Runnable task) {
        synchronized (d) {
            tasks.add(new MultiTaskRunnable(10, task, this));
            if (active == null) {
                a();
            }
        }
    }

    @Override
    public void execute(Runnable task) {
        f(task);
    }

    /** Starts the next queued task, if any; called under d. */
    public void a() {
        active = tasks.poll();
        if (active != null) {
            backing.execute(active);
        }
    }
}
