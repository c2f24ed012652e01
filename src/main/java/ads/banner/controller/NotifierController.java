package ads.banner.controller;

/**
 * Runs the playback notification's jobs one at a time on a worker thread. A job submitted while
 * the worker is busy waits as the pending job; a newer one replaces it, so only the latest
 * notification state gets posted.
 */
public final class NotifierController {
    public NotifierThread worker;
    public Runnable pendingTask;

    public final synchronized void submit(Runnable task, boolean albumArtAvailable, String name) {
        NotifierThread current = this.worker;
        if (current != null && current.running) {
            this.pendingTask = task;
            current.pendingTask = task;
            return;
        }
        this.pendingTask = null;
        this.worker = new NotifierThread(this, task);
        if (name != null && !name.isEmpty()) {
            this.worker.setName(name);
        }
        this.worker.start();
    }

    /** The next job for the worker, or null when there is none and the worker should end. */
    public final synchronized Runnable takePending(NotifierThread thread) {
        Runnable next = thread.running ? thread.pendingTask : null;
        thread.pendingTask = null;
        this.pendingTask = null;
        if (next == null) {
            thread.running = false;
            if (this.worker == thread) {
                this.worker = null;
            }
        }
        return next;
    }
}
