package app.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Second process-wide cache, emptied together with s9_2.a.
 */
public final class ia_2 {
    public static final Map a = new ConcurrentHashMap();

    private ia_2() {
    }
}
