/** Stand-in for the Google Drive API client (com.google.apis:google-api-services-drive, google-api-client): GsonFactory, under the name the app imports. It reads nothing. */
package json;

public final class DefaultJsonFactory {
}
