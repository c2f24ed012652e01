/** Stand-in for the Google Drive API client (com.google.apis:google-api-services-drive, google-api-client): AbstractInputStreamContent, under the name the app imports. */
package content;

/** The bytes of a file to upload and their type; nothing reads them here. */
public abstract class UploadContent {
    public final String type;

    public UploadContent(String type) {
        this.type = type;
    }
}
