/** Stand-in for the Google Drive API client (com.google.apis:google-api-services-drive, google-api-client): MediaHttpUploader, under the name the app imports. It sends nothing. */
package media;

import content.UploadContent;

/** The upload settings of a request; no upload runs here, so its state stays NOT_STARTED. */
public final class MediaUploader {
    public static final int NOT_STARTED = 0;
    public static final int MEDIA_COMPLETE = 4;

    public final UploadContent content;
    public boolean directUpload = false;
    public int chunkSize = 10485760;
    /** Would be told of the progress when it is an UploadProgressListener. */
    public Object progressListener;
    public int uploadState = NOT_STARTED;

    public MediaUploader(UploadContent content) {
        this.content = content;
    }

    /** The part sent, 0 to 1: nothing is sent here. */
    public final double getProgress() {
        return 0.0;
    }
}
