package proxy;

import java.io.IOException;
import java.util.HashMap;

import app.cache.LocalServer;
import app.content.MediaEntry;

/**
 * The local server that plays a remote entry through a socket on this device: the entry being
 * served, and for each entry whether it has been served to the end.
 */
public final class ProxyContext extends LocalServer {
    public MediaEntry currentRequest;
    public final HashMap completedEntries = new HashMap();

    public ProxyContext() throws IOException {
        super(ProxyContext.class.getSimpleName());
    }
}
