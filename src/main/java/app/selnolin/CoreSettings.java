package app.selnolin;

/**
 * Scheduler settings read from system properties at class load.
 */
public final class CoreSettings {
    /**
     * Core pool size: the property kotlinx.coroutines.scheduler.core.pool.size when it holds a
     * positive number, otherwise the processor count, at least 2.
     */
    public static final int defaultValue;

    static {
        int value = Math.max(2, Runtime.getRuntime().availableProcessors());
        String property = null;
        try {
            property = System.getProperty("kotlinx.coroutines.scheduler.core.pool.size");
        } catch (SecurityException ignored) {
        }
        if (property != null) {
            try {
                int parsed = Integer.parseInt(property);
                if (parsed < 1) {
                    throw new IllegalStateException("System property 'kotlinx.coroutines.scheduler.core.pool.size' should be >= 1, but is " + parsed);
                }
                value = parsed;
            } catch (NumberFormatException e) {
                throw new IllegalStateException("System property 'kotlinx.coroutines.scheduler.core.pool.size' has unrecognized value '" + property + "'");
            }
        }
        defaultValue = value;
    }

    private CoreSettings() {
    }
}
