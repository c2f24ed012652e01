package drive;

import androidx.appcompat.widget.k4_2;

import app.appsetid.MultiHandler;
import batch.RequestBatch;
import http.DefaultHttpTransport;
import json.DefaultJsonFactory;

/** The Drive API (v3) client of the signed-in account. */
public final class DriveService {
    public static final String ROOT_URL = "https://www.googleapis.com/drive/v3/";
    public static final String UPLOAD_URL = "https://www.googleapis.com/upload/drive/v3/";

    public final DefaultHttpTransport transport;
    public final DefaultJsonFactory jsonFactory;
    public final k4_2 credential;
    public final String applicationName;

    public DriveService(DriveServiceBuilder builder) {
        this.transport = builder.transport;
        this.jsonFactory = builder.jsonFactory;
        this.credential = builder.credential;
        this.applicationName = builder.applicationName;
    }

    /** The "files" resource: list, get, and the create, update and delete requests made on it. */
    public final MultiHandler files() {
        return new MultiHandler(this, 20);
    }

    public final RequestBatch newBatch() {
        return new RequestBatch();
    }
}
