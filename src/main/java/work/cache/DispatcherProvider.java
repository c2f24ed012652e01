package work.cache;

import app.request.PendingRequest;
import i2.BannerTimeoutTask;

/** Holds the dispatcher that media-scan requests are handed to, with the request that waits on them. */
public final class DispatcherProvider {
    /** Takes a media-scan request and the pending request waiting for it. */
    public interface Dispatcher {
        void dispatch(BannerTimeoutTask task, PendingRequest request);
    }

    public final Dispatcher dispatcher;

    public DispatcherProvider(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
