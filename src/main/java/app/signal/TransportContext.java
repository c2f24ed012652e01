package app.signal;

import android.util.Base64;

/** Where events go: the backend's name, the priority and the backend's extras. */
public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final int priority;

    public TransportContext(String backendName, byte[] extras, int priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public String extrasAsString() {
        return extras == null ? null : Base64.encodeToString(extras, Base64.DEFAULT);
    }
}
