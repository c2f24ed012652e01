// Stand-in for the Smaato SDK (com.smaato.android.sdk): ClassFactory.
package com.smaato.sdk.core.di;

public interface ClassFactory<T> {
    T get(DiConstructor constructor);
}
