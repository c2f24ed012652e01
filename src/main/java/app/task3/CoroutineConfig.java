/*
 * Reads the processor count once, when the class first loads.
 */
package app.task3;

public final class CoroutineConfig {
    public static final int processorCount = Runtime.getRuntime().availableProcessors();

    private CoroutineConfig() {
    }
}
