package app.work;

import android.os.AsyncTask;

import app.task2.CallbackTask;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background work: callback tasks one after another, and the jobs kept per id (a download
 * or a notification group) while they are scheduled.
 */
public final class TaskScheduler {
    private static TaskScheduler instance;

    /** Jobs by id; an id is scheduled while it has an entry here. */
    public final HashMap jobs = new HashMap();
    /** Queue of the download service's work. */
    public Object queue = new app.tasks.TaskQueue();
    /** Controller that posts the playback notification. */
    public Object notifier = new ads.banner.controller.NotifierController();
    /** The callback task now running; cleared by the task when it finishes. */
    public CallbackTask currentTask;
    public final ArrayDeque<CallbackTask> pending = new ArrayDeque<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized TaskScheduler getInstance() {
        if (instance == null) {
            instance = new TaskScheduler();
        }
        return instance;
    }

    /** Queues a callback task; it starts when the ones before it have finished. */
    public void submit(CallbackTask task) {
        task.callback = this;
        pending.add(task);
        if (currentTask == null) {
            runNext();
        }
    }

    public void runNext() {
        CallbackTask next = pending.poll();
        currentTask = next;
        if (next != null) {
            next.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public boolean isScheduled(long id) {
        synchronized (jobs) {
            return jobs.containsKey(id);
        }
    }

    public boolean isRunning(long id) {
        return isScheduled(id);
    }

    /** Runs the task for a scheduled id on the scheduler's thread; an id no longer scheduled is skipped. */
    public void schedule(long id, Runnable task) {
        if (isScheduled(id)) {
            executor.execute(task);
        }
    }

    public void post(long id, Runnable task) {
        schedule(id, task);
    }
}
