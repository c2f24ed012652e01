package routing;

import android.os.Bundle;

/** Receives the result of a control request sent to a route. */
public interface ProbeExceptionHandler {
    void onResult(Bundle data);
}
