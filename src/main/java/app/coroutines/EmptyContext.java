/*
 * A single shared context that holds no elements.
 */
package app.coroutines;

import coroutines.CoroutineContext;

/** A context without elements. */
public final class EmptyContext implements CoroutineContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    @Override
    public Object get(Object key) {
        // Nothing is stored, so every key misses.
        return null;
    }
}
