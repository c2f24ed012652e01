package app.common;

import app.selnolin.MediaComponentFactory;
import app.util.Checks;

import java.io.Serializable;

import util.fn.Supplier2;

/**
 * A lazily initialized value whose initializer runs at most once, guarded by a lock.
 */
public final class SafeLazy implements Serializable {
    public volatile Object cachedValue;
    public Supplier2 initializer;
    public final Object lock;

    /**
     * Initializes this instance with the specified {@code initializer} instance.
     * @param initializer The initializer that provides the value on first access.
     */
    public SafeLazy(Supplier2 initializer) {
        this.initializer = initializer;
        this.cachedValue = MediaComponentFactory.TERTIARY_FACTORY;
        this.lock = this;
    }

    /**
     * Returns the cached value, or runs the {@link #initializer} under the lock,
     * caches its result and drops the initializer.
     * @return The cached or newly computed value.
     */
    public final Object getValue() {
        Object v1 = this.cachedValue;
        if (v1 != MediaComponentFactory.TERTIARY_FACTORY) {
            return v1;
        }

        Object v2;
        synchronized (this.lock) {
            v2 = this.cachedValue;
            if (v2 == MediaComponentFactory.TERTIARY_FACTORY) {
                Supplier2 f = this.initializer;
                Checks.checkNotNull(f);
                v2 = f.get();
                this.cachedValue = v2;
                this.initializer = null;
            }
        }
        return v2;
    }

    /**
     * Returns a {@link String} of this instance. If the value has been initialized,
     * this is the string form of {@link #getValue()}; otherwise it is the string
     * <em>Lazy value not initialized yet.</em>
     * @return A {@link String} of the currently initialized value of this instance or a
     * string saying that the value hasn't been provided yet.
     */
    @Override
    public final String toString() {
        boolean isInitialized = this.cachedValue != MediaComponentFactory.TERTIARY_FACTORY;
        return isInitialized ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
