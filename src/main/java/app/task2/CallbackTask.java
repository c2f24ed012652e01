package app.task2;

import android.os.AsyncTask;

import app.work.MultiTypeWrapper;
import app.work.TaskScheduler;

/**
 * Base scheduler async-task that, once it has finished, releases its
 * scheduler so the next task can run.
 *
 * @see TaskScheduler
 * @see ClearTask
 * @see PayloadTask
 */
public abstract class CallbackTask extends AsyncTask {

    public final MultiTypeWrapper host;
    public TaskScheduler callback;

    public CallbackTask(MultiTypeWrapper host) {
        this.host = host;
    }

    /**
     * Runs after every task, including ones that produce null, so the scheduler always moves on.
     * Without an attached scheduler nothing else runs.
     */
    public void deliverResult(String result) {
        TaskScheduler scheduler = callback;
        if (scheduler != null) {
            // Cleared before runNext so the scheduler does not see this task as still running.
            scheduler.currentTask = null;
            scheduler.runNext();
        }
    }

    @Override
    public void onPostExecute(Object r) {
        deliverResult((String) r);
    }
}
