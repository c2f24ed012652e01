package scheduler;

/**
 * Marker for the default scheduling mode.
 */
public final class DispatcherFactory {
    public static final DispatcherFactory INSTANCE = new DispatcherFactory();

    private DispatcherFactory() {
    }

    @Override
    public String toString() {
        return "DEFAULT_MODE";
    }
}
