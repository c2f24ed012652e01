package apiresult;

import com.google.android.gms.common.api.Status;

/**
 * An API outcome whose status carries a resolution the user can act on.
 */
public final class FailedStatusResult extends StatusResult {
    public FailedStatusResult(Status status) {
        super(status);
    }
}
