/*
 * Process-wide singleton that hands work to one ThreadDispatcher: background tasks go to its
 * thread pool and main-thread tasks to its main-looper handler, which is created on first use.
 */
package app.concurrent;

import androidx.appcompat.app.t0_2;

public final class AppExecutors extends androidx.appcompat.app.c_2 {

    public static volatile AppExecutors instance;
    public final ThreadDispatcher dispatcher;

    public AppExecutors() {
        super(2);
        this.dispatcher = new ThreadDispatcher();
    }

    public static final t0_2 executorHelper = new t0_2(2);

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists, and the re-check inside the lock stops two racing first callers from each building
     * an instance.
     */
    public static AppExecutors getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (AppExecutors.class) {
            if (instance == null) {
                instance = new AppExecutors();
            }
        }
        return instance;
    }

    public final void postToBackground(Runnable task) {
        this.dispatcher.runInBackground(task);
    }

    public final boolean isMainThread() {
        return this.dispatcher.isMainThread();
    }

    public final void postToMainThread(Runnable task) {
        this.dispatcher.postToMainThread(task);
    }
}
