/** Stand-in for the Google Drive API client (com.google.apis:google-api-services-drive, google-api-client): MediaHttpUploaderProgressListener, under the name the app imports. */
package media;

import java.io.IOException;

/** Told each time an upload moves on (MediaUploader.uploadState). */
public interface UploadProgressListener {
    void progressChanged(MediaUploader uploader) throws IOException;
}
