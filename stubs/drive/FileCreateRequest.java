/** Stand-in for the Google Drive API client (com.google.apis:google-api-services-drive, google-api-client): Drive.Files.Create, under the name the app imports. */
package drive;

import app.appsetid.MultiHandler;
import content.UploadContent;
import model.DriveFile;
import requests.BatchableRequest;

/** files.create; execute() fails, as Drive is not available here. */
public final class FileCreateRequest extends BatchableRequest {

    public FileCreateRequest(MultiHandler files, DriveFile metadata) {
        this(files, metadata, null);
    }

    public FileCreateRequest(MultiHandler files, DriveFile metadata, UploadContent content) {
        super(content);
    }
}
