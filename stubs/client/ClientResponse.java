/** Stand-in for the Google Drive API client (com.google.apis:google-api-services-drive, google-api-client): HttpResponse, under the name the app imports. No request answers here, so none is ever made. */
package client;

import java.io.IOException;
import java.io.InputStream;

/** An answer of Drive, whose body is read from getContent(). */
public abstract class ClientResponse {

    public abstract InputStream getContent() throws IOException;
}
