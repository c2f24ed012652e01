package drive;

import java.io.IOException;
import java.util.Map;

import app.audio.recognition.ui.screen.page.DriveBackupManager;
import app.media.bluetooth.MediaTrack;
import content.UploadContent;
import media.MediaUploader;
import media.UploadProgressListener;
import model.DriveFile;

/**
 * Follows an upload of the backup: the part sent is shown as the current file's progress; when a
 * file that was already in the backup has been replaced, its listed copy takes the new properties.
 */
public final class UploadProgress implements UploadProgressListener {
    public final DriveBackupManager manager;
    public final MediaTrack track;
    public final UploadContent content;
    public final DriveFile existingFile;
    public final Map<String, String> properties;

    public UploadProgress(DriveBackupManager manager) {
        this(manager, null, null, null, null);
    }

    public UploadProgress(DriveBackupManager manager, MediaTrack track, UploadContent content, DriveFile existingFile,
                          Map<String, String> properties) {
        this.manager = manager;
        this.track = track;
        this.content = content;
        this.existingFile = existingFile;
        this.properties = properties;
    }

    @Override
    public final void progressChanged(MediaUploader uploader) throws IOException {
        this.manager.listener.reportProgress((int) (uploader.getProgress() * 100));
        if (uploader.uploadState == MediaUploader.MEDIA_COMPLETE && this.existingFile != null) {
            this.existingFile.setProperties(this.properties);
        }
    }
}
