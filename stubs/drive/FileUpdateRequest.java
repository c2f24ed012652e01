/** Stand-in for the Google Drive API client (com.google.apis:google-api-services-drive, google-api-client): Drive.Files.Update, under the name the app imports. */
package drive;

import app.appsetid.MultiHandler;
import content.UploadContent;
import model.DriveFile;
import requests.BatchableRequest;

/** files.update; execute() fails, as Drive is not available here. */
public final class FileUpdateRequest extends BatchableRequest {

    public FileUpdateRequest(MultiHandler files, String fileId, DriveFile metadata) {
        this(files, fileId, metadata, null);
    }

    public FileUpdateRequest(MultiHandler files, String fileId, DriveFile metadata, UploadContent content) {
        super(content);
    }
}
