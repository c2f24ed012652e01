package requests;

import app.encoding.ResultCallback;
import batch.RequestBatch;
import client.ClientRequest;
import content.UploadContent;
import drive.DriveService;
import model.DriveFile;

/** A request that can also be run as part of a RequestBatch. */
public abstract class BatchableRequest extends ClientRequest {

    public BatchableRequest(DriveService service, String method, String path, DriveFile metadata, UploadContent content) {
        super(service, method, path, metadata, content);
    }

    public final void queue(RequestBatch batch, ResultCallback callback) {
        batch.add(this, callback);
    }
}
