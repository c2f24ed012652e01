package coroutines;

/**
 * A set of context elements, each found by its key.
 */
public interface CoroutineContext {
    /** The element stored under key, or null. */
    Object get(Object key);
}
