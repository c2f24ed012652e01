/** Stand-in for the Google Drive API client (com.google.apis:google-api-services-drive, google-api-client): Drive.About.Get, under the name the app imports. */
package drive;

import androidx.appcompat.app.w0_2;
import requests.BatchableRequest;

/** about.get; execute() fails, as Drive is not available here. */
public final class AboutGetRequest extends BatchableRequest {

    public AboutGetRequest(w0_2 about) {
    }
}
