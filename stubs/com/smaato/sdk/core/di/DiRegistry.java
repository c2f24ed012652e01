// Stand-in for the Smaato SDK (com.smaato.android.sdk): DiRegistry.
package com.smaato.sdk.core.di;

import java.util.HashMap;
import java.util.Map;

/** The factories of the SDK's objects, by type. */
public class DiRegistry {
    public final Map<Class<?>, ClassFactory<?>> factories = new HashMap<>();

    public <T> void registerFactory(Class<T> type, ClassFactory<T> factory) {
        factories.put(type, factory);
    }
}
