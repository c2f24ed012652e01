package download;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import app.audio.recognition.ui.screen.page.DriveBackupManager;
import media.DownloadProgressListener;
import media.MediaDownloader;
import media.MediaStoreWriter;
import model.DriveFile;
import work.cache.AdRequestManager;

/**
 * Follows the download of one backed-up file while restoring: when it is complete the output is
 * closed, the file takes its own name (or, in the media store, stops being pending), it leaves
 * the list of files still to restore, and the restore's progress is shown.
 */
public final class RestoreCallback implements DownloadProgressListener {
    public final DriveBackupManager manager;
    public final int fileCount;
    public final OutputStream outputStream;
    public final Uri resultUri;
    public final int fileKind;
    public final String parentFolder;
    public final DriveFile file;
    public final File tempFile;
    public final List<String> cachedIds;

    public RestoreCallback(DriveBackupManager manager, int fileCount, OutputStream outputStream, Uri resultUri, int fileKind,
                           String parentFolder, DriveFile file, File tempFile, List<String> cachedIds) {
        this.manager = manager;
        this.fileCount = fileCount;
        this.outputStream = outputStream;
        this.resultUri = resultUri;
        this.fileKind = fileKind;
        this.parentFolder = parentFolder;
        this.file = file;
        this.tempFile = tempFile;
        this.cachedIds = cachedIds;
    }

    @Override
    public final void progressChanged(MediaDownloader downloader) throws IOException {
        if (downloader.downloadState != MediaDownloader.MEDIA_COMPLETE) {
            return;
        }
        this.outputStream.close();
        if (this.tempFile != null) {
            File target = new File(this.parentFolder, this.file.getName());
            if (target.exists()) {
                target.delete();
            }
            this.tempFile.renameTo(target);
        } else if (this.resultUri != null) {
            MediaStoreWriter.clearPending(this.resultUri);
        }
        if (this.cachedIds.contains(this.file.getId())) {
            AdRequestManager.getInstance().removeItem(this.file.getId());
        }
        int total = this.manager.fileList.size();
        this.manager.listener.reportProgressText(100, (int) (((float) this.fileCount / (float) total) * 100), this.fileCount + File.separator + total);
    }
}
