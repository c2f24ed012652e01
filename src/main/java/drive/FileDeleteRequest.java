package drive;

import app.appsetid.MultiHandler;
import requests.BatchableRequest;

/** files.delete: removes a file for good. */
public final class FileDeleteRequest extends BatchableRequest {

    public FileDeleteRequest(MultiHandler files, String fileId) {
        super((DriveService) files.target, "DELETE", "files/" + fileId, null, null);
    }
}
