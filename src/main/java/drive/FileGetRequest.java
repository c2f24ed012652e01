package drive;

import app.appsetid.MultiHandler;
import media.MediaDownloader;
import requests.BatchableRequest;

/** files.get: a file's metadata, or with executeMedia / executeMediaAndDownloadTo its content. */
public final class FileGetRequest extends BatchableRequest {

    public FileGetRequest(MultiHandler files, String fileId) {
        super((DriveService) files.target, "GET", "files/" + fileId, null, null);
        this.downloader = new MediaDownloader(this.service.transport);
    }
}
