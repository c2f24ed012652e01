/** Stand-in for the Google Drive API client (com.google.apis:google-api-services-drive, google-api-client): Drive.Builder, under the name the app imports. It only holds what it is given. */
package drive;

import androidx.appcompat.widget.k4_2;

import http.DefaultHttpTransport;
import json.DefaultJsonFactory;

/** What a DriveService is made with: transport, JSON factory, the account's credential, the app's name. */
public final class DriveServiceBuilder {
    public final DefaultHttpTransport transport;
    public final DefaultJsonFactory jsonFactory;
    public final k4_2 credential;
    public String applicationName;

    public DriveServiceBuilder(DefaultHttpTransport transport, DefaultJsonFactory jsonFactory, k4_2 credential) {
        this.transport = transport;
        this.jsonFactory = jsonFactory;
        this.credential = credential;
    }
}
