// Stand-in for the Smaato SDK (com.smaato.android.sdk): Supplier.
package com.smaato.sdk.core.util.fi;

public interface Supplier<T> {
    T get();
}
