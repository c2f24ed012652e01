package routing;

import android.os.Looper;
import android.support.v4.media.session.v_2;

import app.media.ProviderUpdater;

/**
 * A route provider: changes of its descriptor and of its discovery request are handed on from the
 * main thread, once per burst of changes.
 */
public class PendingUpdate {
    public final v_2 handler = new v_2(this, Looper.getMainLooper(), 7);
    public ProviderUpdater updater;
    /** A descriptor change waits to be delivered. */
    public boolean updating;
    public UpdateRequest request;
    /** A discovery request change waits to be applied. */
    public boolean requestPending;
    public Object currentRequest;
    public Object appliedRequest;

    /** Publishes a new descriptor of the provider's routes. */
    public final void setDescriptor(UpdateRequest descriptor) {
        this.request = descriptor;
        if (!updating) {
            updating = true;
            handler.sendEmptyMessage(1);
        }
    }

    /** Takes a new discovery request; it is applied from the main thread. */
    public final void setDiscoveryRequest(Object discoveryRequest) {
        this.currentRequest = discoveryRequest;
        if (!requestPending) {
            requestPending = true;
            handler.sendEmptyMessage(2);
        }
    }

    /** Starts discovering the routes that the request asks for. */
    public void applyRequest(Object discoveryRequest) {
        this.appliedRequest = discoveryRequest;
    }
}
