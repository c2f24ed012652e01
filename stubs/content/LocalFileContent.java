/** Stand-in for the Google Drive API client (com.google.apis:google-api-services-drive, google-api-client): FileContent, under the name the app imports. It only holds what it is given. */
package content;

import java.io.File;

public final class LocalFileContent extends UploadContent {
    public final File file;

    public LocalFileContent(File file, String type) {
        super(type);
        this.file = file;
    }
}
