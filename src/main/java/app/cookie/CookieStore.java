package app.cookie;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * Cached entries keyed by whether third-party cookies are accepted, and the requests waiting for
 * an entry of each key. A request is a pair of its receiver and its tag.
 */
public final class CookieStore {
    public final Map entries = new HashMap();
    public final Map pending = new HashMap();

    /** Hands the entry to the request's receiver; cached tells whether it came from the cache. */
    public void deliver(CookieEntry entry, Pair request, boolean cached) {
        ((Receiver) request.first).onEntry(entry, request.second, cached);
    }

    public interface Receiver {
        void onEntry(CookieEntry entry, Object tag, boolean cached);
    }
}
