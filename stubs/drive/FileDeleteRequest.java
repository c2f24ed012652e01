/** Stand-in for the Google Drive API client (com.google.apis:google-api-services-drive, google-api-client): Drive.Files.Delete, under the name the app imports. */
package drive;

import app.appsetid.MultiHandler;
import requests.BatchableRequest;

/** files.delete; execute() fails, as Drive is not available here. */
public final class FileDeleteRequest extends BatchableRequest {

    public FileDeleteRequest(MultiHandler files, String fileId) {
    }
}
