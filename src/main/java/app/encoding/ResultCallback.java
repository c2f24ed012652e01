package app.encoding;

import app.events.Emitter;

/**
 * Receives the result of one request queued in a batch.
 */
public abstract class ResultCallback {

    public abstract void onResult(Object result, Emitter emitter);
}
