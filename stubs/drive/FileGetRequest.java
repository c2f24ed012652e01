/** Stand-in for the Google Drive API client (com.google.apis:google-api-services-drive, google-api-client): Drive.Files.Get, under the name the app imports. */
package drive;

import app.appsetid.MultiHandler;
import media.MediaDownloader;
import requests.BatchableRequest;

/** files.get; execute(), executeMedia() and executeMediaAndDownloadTo() fail, as Drive is not available here. */
public final class FileGetRequest extends BatchableRequest {
    public final MediaDownloader downloader = new MediaDownloader();

    public FileGetRequest(MultiHandler files, String fileId) {
    }
}
