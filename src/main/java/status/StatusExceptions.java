package status;

import com.google.android.gms.common.api.Status;

/** A failed status as the exception a task fails with. */
public final class StatusExceptions {
    private StatusExceptions() {
    }

    public static Exception fromStatus(Status status) {
        String message = status.getStatusMessage();
        return new Exception(status.getStatusCode() + ": " + (message != null ? message : ""));
    }
}
