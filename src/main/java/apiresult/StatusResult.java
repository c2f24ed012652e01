package apiresult;

import com.google.android.gms.common.api.Status;

/**
 * The outcome of an API call, carrying the status it ended with.
 */
public class StatusResult extends Exception {
    public final Status status;

    public StatusResult(Status status) {
        super(status.toString());
        this.status = status;
    }
}
