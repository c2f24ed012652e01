package util;

import java.util.HashMap;
import java.util.Map;

/** The parts a component is built from, by type; each must be set before the build. */
public final class ServiceLocator {
    private static final Map<Class<?>, Object> parts = new HashMap<>();

    private ServiceLocator() {
    }

    public static synchronized void register(Class<?> type, Object part) {
        if (part == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
        parts.put(type, part);
    }

    public static synchronized Object get(Class<?> type) {
        return parts.get(type);
    }
}
