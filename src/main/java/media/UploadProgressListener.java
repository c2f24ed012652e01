package media;

import java.io.IOException;

/** Told each time an upload moves on (MediaUploader.uploadState, bytesUploaded). */
public interface UploadProgressListener {
    void progressChanged(MediaUploader uploader) throws IOException;
}
