package drive;

import app.appsetid.MultiHandler;
import content.UploadContent;
import model.DriveFile;
import requests.BatchableRequest;

/** files.create: a new file (a folder when there is no content) with the metadata given. */
public final class FileCreateRequest extends BatchableRequest {

    public FileCreateRequest(MultiHandler files, DriveFile metadata) {
        this(files, metadata, null);
    }

    public FileCreateRequest(MultiHandler files, DriveFile metadata, UploadContent content) {
        super((DriveService) files.target, "POST", "files", metadata, content);
    }
}
