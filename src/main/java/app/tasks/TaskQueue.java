package app.tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs submitted work on background threads, each named for its work. */
public final class TaskQueue {
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /** Runs the task; a high-priority task gets a thread of its own at the highest priority. */
    public void submit(Runnable task, boolean highPriority, String name) {
        if (highPriority) {
            Thread thread = new Thread(task, name);
            thread.setPriority(Thread.MAX_PRIORITY);
            thread.start();
            return;
        }
        executor.execute(() -> {
            Thread current = Thread.currentThread();
            String previous = current.getName();
            current.setName(name);
            try {
                task.run();
            } finally {
                current.setName(previous);
            }
        });
    }
}
