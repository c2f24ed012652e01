/** Stand-in for the Google Drive API client (com.google.apis:google-api-services-drive, google-api-client): MediaHttpDownloaderProgressListener, under the name the app imports. */
package media;

import java.io.IOException;

/** Told each time a download moves on (MediaDownloader.downloadState). */
public interface DownloadProgressListener {
    void progressChanged(MediaDownloader downloader) throws IOException;
}
