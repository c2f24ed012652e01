package app.workdata;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Key-value data passed to and reported by a work request (its input, output or progress).
 */
public final class WorkData {
    public final Map<String, Object> values;

    public WorkData(Map<String, ?> values) {
        this.values = Collections.unmodifiableMap(new HashMap<String, Object>(values));
    }
}
