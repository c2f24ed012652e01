/** Stand-in for the Google Drive API client (com.google.apis:google-api-services-drive, google-api-client): NetHttpTransport, under the name the app imports. It opens no connection. */
package http;

public final class DefaultHttpTransport {
}
