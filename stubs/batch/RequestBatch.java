/** Stand-in for the Google Drive API client (com.google.apis:google-api-services-drive, google-api-client): BatchRequest, under the name the app imports. */
package batch;

import java.io.IOException;
import java.util.ArrayList;

import app.encoding.ResultCallback;
import client.ClientRequest;
import requests.BatchableRequest;

/** Requests queued with their callbacks; executeBatch() fails, as Drive is not available here. */
public final class RequestBatch {
    public final ArrayList<BatchableRequest> requests = new ArrayList<>();
    public final ArrayList<ResultCallback> callbacks = new ArrayList<>();

    public final void add(BatchableRequest request, ResultCallback callback) {
        this.requests.add(request);
        this.callbacks.add(callback);
    }

    public final void executeBatch() throws IOException {
        this.requests.clear();
        this.callbacks.clear();
        throw new IOException(ClientRequest.NOT_AVAILABLE);
    }
}
