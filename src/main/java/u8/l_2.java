package u8;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import app.tasks.MultiTaskRunnable;

/** Runs the tasks handed to it one after another on the backing executor; d is the running thread. */
public final class l_2 implements Executor {
    public final Object d = new AtomicReference();
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private final Executor backing;
    private boolean running;

    public l_2(Executor backing) {
        this.backing = backing;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (queue) {
            queue.add(new MultiTaskRunnable(this, task, 25));
            if (running) {
                return;
            }
            running = true;
        }
        e();
    }

    /** Starts the next queued task, or notes that none is running. */
    public void e() {
        Runnable next;
        synchronized (queue) {
            next = queue.poll();
            if (next == null) {
                running = false;
                return;
            }
        }
        backing.execute(next);
    }
}
