/** Stand-in for the Google Drive API client (com.google.apis:google-api-services-drive, google-api-client): InputStreamContent, under the name the app imports. It only holds what it is given. */
package content;

import java.io.InputStream;

public final class StreamContent extends UploadContent {
    public final InputStream stream;
    public long length = -1;

    public StreamContent(InputStream stream, String type) {
        super(type);
        this.stream = stream;
    }
}
