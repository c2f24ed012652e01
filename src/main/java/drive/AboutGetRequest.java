package drive;

import org.json.JSONObject;

import androidx.appcompat.app.w0_2;
import requests.BatchableRequest;

/** about.get: the account's Drive (its storage quota with the fields asked for), as JSON. */
public final class AboutGetRequest extends BatchableRequest {

    public AboutGetRequest(w0_2 about) {
        super((DriveService) about.target, "GET", "about", null, null);
    }

    @Override
    public Object parseResult(JSONObject json) {
        return json;
    }
}
