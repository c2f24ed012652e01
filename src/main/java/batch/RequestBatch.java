package batch;

import java.io.IOException;
import java.util.ArrayList;

import app.encoding.ResultCallback;
import app.events.Emitter;
import requests.BatchableRequest;

/** Requests queued to run together; each one's result goes to the callback it was queued with. */
public final class RequestBatch implements Emitter {
    public final ArrayList<BatchableRequest> requests = new ArrayList<>();
    public final ArrayList<ResultCallback> callbacks = new ArrayList<>();

    public final void add(BatchableRequest request, ResultCallback callback) {
        this.requests.add(request);
        this.callbacks.add(callback);
    }

    /** Runs the queued requests in order and empties the queue. */
    public final void executeBatch() throws IOException {
        try {
            for (int i = 0; i < this.requests.size(); i++) {
                Object result = this.requests.get(i).execute();
                this.callbacks.get(i).onResult(result, this);
            }
        } finally {
            this.requests.clear();
            this.callbacks.clear();
        }
    }
}
