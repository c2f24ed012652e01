package runtime;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The shared components of the on-device translation, made once per process and looked up by type. */
public final class ComponentRegistry {
    private static ComponentRegistry instance;

    public final Context context;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private ComponentRegistry(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new ComponentRegistry(context);
        }
    }

    public static synchronized ComponentRegistry getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ComponentRegistry has not been initialized");
        }
        return instance;
    }

    public synchronized void register(Class<?> type, Object component) {
        components.put(type, component);
    }

    /** The component of the type; it must have been registered. */
    public synchronized Object get(Class<?> type) {
        Object component = components.get(type);
        if (component == null) {
            throw new IllegalStateException("No component registered for " + type.getName());
        }
        return component;
    }
}
