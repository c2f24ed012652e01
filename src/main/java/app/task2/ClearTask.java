package app.task2;

import app.work.MultiTypeWrapper;

/**
 * Task whose only job is to drop the host's stored payload.
 *
 * @see CallbackTask
 */
public final class ClearTask extends CallbackTask {

    public ClearTask(MultiTypeWrapper host) {
        super(host);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Runs off the UI thread and returns null, which deliverResult then receives.
        host.payload = null;
        return null;
    }
}
