package app.diskcache;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.appsetid.MultiHandler;

/**
 * Collects the headers of one request, name to value, in the order they were put; build() hands
 * them over as a MultiHandler whose target is the finished, unmodifiable map.
 */
public final class Database {
    /** The type code of a MultiHandler that carries request headers. */
    public static final int HEADERS = 23;

    public final Map<String, String> headers = new LinkedHashMap<>();

    public final Database put(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public final MultiHandler build() {
        return new MultiHandler(Collections.unmodifiableMap(new LinkedHashMap<>(headers)), HEADERS);
    }
}
