/** Stand-in for the Google Drive API client (com.google.apis:google-api-services-drive, google-api-client): Drive.Files.List, under the name the app imports. */
package drive;

import app.appsetid.MultiHandler;
import requests.BatchableRequest;

/** files.list; the setters only hold what they are given, execute() fails, as Drive is not available here. */
public final class FileListRequest extends BatchableRequest {
    public String query;
    public String spaces;

    public FileListRequest(MultiHandler files) {
    }

    public final FileListRequest setQuery(String query) {
        this.query = query;
        return this;
    }

    public final FileListRequest setSpaces(String spaces) {
        this.spaces = spaces;
        return this;
    }

    public final FileListRequest applyDefaults() {
        return this;
    }
}
