package routing;

import android.support.v4.media.session.v_2;
import android.util.SparseArray;

/** The provider of the system's media routes: control requests wait here for their answers by id. */
public final class ControlProvider {
    public final SparseArray<ProbeExceptionHandler> pendingCallbacks = new SparseArray<>();
    public final v_2 handler = new v_2(this);
    public int nextRequestId = 1;

    /** Keeps the callback until the answer to the request with the returned id arrives. */
    public int register(ProbeExceptionHandler callback) {
        int id = nextRequestId++;
        pendingCallbacks.put(id, callback);
        return id;
    }
}
