package app.work;

import java.util.HashMap;

/**
 * Properties sent with each request (params, a map of names to values) and a read-only copy of
 * them (cachedValue) that is dropped whenever they change. kind tells which owner made it.
 */
public final class QueryCache {
    public final int kind;
    public final Object params = new HashMap<String, String>();
    public Object cachedValue;

    public QueryCache(int kind) {
        this.kind = kind;
    }
}
