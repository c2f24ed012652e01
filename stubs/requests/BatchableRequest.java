/** Stand-in for the Google Drive API client (com.google.apis:google-api-services-drive, google-api-client): AbstractGoogleJsonClientRequest (queue), under the name the app imports. */
package requests;

import app.encoding.ResultCallback;
import batch.RequestBatch;
import client.ClientRequest;
import content.UploadContent;

/** A request that can also be queued in a RequestBatch. */
public abstract class BatchableRequest extends ClientRequest {

    public BatchableRequest() {
    }

    public BatchableRequest(UploadContent content) {
        super(content);
    }

    public final void queue(RequestBatch batch, ResultCallback callback) {
        batch.add(this, callback);
    }
}
