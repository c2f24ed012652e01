package media;

import java.io.IOException;

/** Told each time a download moves on (MediaDownloader.downloadState, bytesDownloaded). */
public interface DownloadProgressListener {
    void progressChanged(MediaDownloader downloader) throws IOException;
}
