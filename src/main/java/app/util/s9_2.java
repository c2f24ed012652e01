package app.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide cache, emptied when the last running task has finished.
 */
public final class s9_2 {
    public static final Map a = new ConcurrentHashMap();

    private s9_2() {
    }
}
