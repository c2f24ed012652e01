/** Stand-in for the Google Drive API client (com.google.apis:google-api-services-drive, google-api-client): MediaHttpDownloader, under the name the app imports. It receives nothing. */
package media;

/** The download settings of a request; no download runs here, so its state stays NOT_STARTED. */
public final class MediaDownloader {
    public static final int NOT_STARTED = 0;
    public static final int MEDIA_COMPLETE = 2;

    public int chunkSize = 33554432;
    /** Would be told of the progress when it is a DownloadProgressListener. */
    public Object progressListener;
    public int downloadState = NOT_STARTED;
}
