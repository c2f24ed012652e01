package app.util;

/**
 * Marks the shared component runtime as set up; the first builder of a component registry calls
 * init() before the registry is used. Nothing in the program reads more than the flag.
 */
public final class Initializer {
    public static volatile boolean initialized;

    private Initializer() {
    }

    public static void init() {
        initialized = true;
    }
}
