package drive;

import androidx.appcompat.widget.k4_2;

import http.DefaultHttpTransport;
import json.DefaultJsonFactory;

/** What a DriveService is made with: transport, JSON reader, the account's credential, the app's name. */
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
