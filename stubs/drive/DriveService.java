/** Stand-in for the Google Drive API client (com.google.apis:google-api-services-drive, google-api-client): Drive, under the name the app imports. Nothing reaches Drive here. */
package drive;

import app.appsetid.MultiHandler;
import batch.RequestBatch;

/** The Drive client of the signed-in account; its requests fail, as Drive is not available here. */
public final class DriveService {

    public DriveService(DriveServiceBuilder builder) {
    }

    /** The "files" resource: list, get, and the create, update and delete requests made on it. */
    public final MultiHandler files() {
        return new MultiHandler(this, 20);
    }

    public final RequestBatch newBatch() {
        return new RequestBatch();
    }
}
