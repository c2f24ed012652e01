/*
 * Holds one shared DispatcherFactory, named "Dispatchers.Default", created when the class first
 * loads.
 */
package app.selnolin;

import scheduling.DispatcherFactory;

/**
 * The default dispatcher.
 */
public final class DispatcherDefaults {
    public static final DispatcherFactory DEFAULT = new DispatcherFactory("Dispatchers.Default");

    private DispatcherDefaults() {
    }
}
