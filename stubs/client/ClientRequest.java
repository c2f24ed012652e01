/** Stand-in for the Google Drive API client (com.google.apis:google-api-services-drive, google-api-client): AbstractGoogleClientRequest, under the name the app imports. Nothing is sent. */
package client;

import java.io.IOException;
import java.io.OutputStream;

import content.UploadContent;
import media.MediaUploader;

/** One Drive request; running it fails with an IOException, as Drive is not available here. */
public abstract class ClientRequest {
    public static final String NOT_AVAILABLE = "Drive is not available here";

    public MediaUploader uploader;
    public String fields;

    public ClientRequest() {
        this(null);
    }

    public ClientRequest(UploadContent content) {
        if (content != null) {
            this.uploader = new MediaUploader(content);
        }
    }

    public final ClientRequest setFields(String fields) {
        this.fields = fields;
        return this;
    }

    public Object execute() throws IOException {
        throw new IOException(NOT_AVAILABLE);
    }

    public final ClientResponse executeMedia() throws IOException {
        throw new IOException(NOT_AVAILABLE);
    }

    public final void executeMediaAndDownloadTo(OutputStream out) throws IOException {
        throw new IOException(NOT_AVAILABLE);
    }
}
