// Stand-in for the Smaato SDK (com.smaato.android.sdk): DiConstructor.
package com.smaato.sdk.core.di;

/** Gives instances registered in a DiRegistry. */
public class DiConstructor {
    private final DiRegistry registry;

    public DiConstructor(DiRegistry registry) {
        this.registry = registry;
    }

    public <T> T get(Class<T> type) {
        ClassFactory<?> factory = registry.factories.get(type);
        if (factory == null) {
            throw new IllegalStateException("No factory registered for " + type.getName());
        }
        return type.cast(factory.get(this));
    }
}
