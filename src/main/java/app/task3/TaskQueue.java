package app.task3;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs queued blocks on another dispatcher with at most parallelism workers at once. A worker
 * (a DispatchTask of type 0) keeps taking blocks from the queue and hands itself back to the
 * dispatcher every 16 blocks when the dispatcher asks for that.
 */
public final class TaskQueue {
    public final Dispatcher executor;
    public final int parallelism;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public final AtomicInteger runningWorkers = new AtomicInteger();

    public TaskQueue(Dispatcher executor, int parallelism) {
        this.executor = executor;
        this.parallelism = parallelism;
    }

    public void dispatch(Runnable block) {
        queue.add(block);
        while (true) {
            int running = runningWorkers.get();
            if (running >= parallelism) {
                return;
            }
            if (runningWorkers.compareAndSet(running, running + 1)) {
                break;
            }
        }
        Runnable first = queue.poll();
        if (first == null) {
            runningWorkers.decrementAndGet();
            return;
        }
        executor.dispatch(this, new DispatchTask(0, this, first));
    }

    /** The next block, or null when the queue is empty (the calling worker then stops). */
    public Runnable pollTask() {
        Runnable next = queue.poll();
        if (next == null) {
            runningWorkers.decrementAndGet();
            next = queue.poll();
            if (next != null) {
                runningWorkers.incrementAndGet();
            }
        }
        return next;
    }

    /** The dispatcher the workers run on. */
    public interface Dispatcher {
        boolean isDispatchNeeded();

        void dispatch(Object context, Runnable block);
    }
}
