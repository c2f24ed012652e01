package app.coroutines;

/**
 * The context a job runs in: elements found by their key.
 */
public interface JobContext {
    /** The element stored under key, or null. */
    Object get(Object key);
}
