package drive;

import app.appsetid.MultiHandler;
import content.UploadContent;
import model.DriveFile;
import requests.BatchableRequest;

/** files.update: new metadata for a file, and new content when given. */
public final class FileUpdateRequest extends BatchableRequest {

    public FileUpdateRequest(MultiHandler files, String fileId, DriveFile metadata) {
        this(files, fileId, metadata, null);
    }

    public FileUpdateRequest(MultiHandler files, String fileId, DriveFile metadata, UploadContent content) {
        super((DriveService) files.target, "PATCH", "files/" + fileId, metadata, content);
    }
}
