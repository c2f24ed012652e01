package encoding;

import java.util.HashMap;
import java.util.Map;

/** The fields of one usage event, filled before it is logged. */
public final class EventBuffer {
    public final Map<String, Object> fields = new HashMap<>();

    public EventBuffer put(String name, Object value) {
        fields.put(name, value);
        return this;
    }
}
