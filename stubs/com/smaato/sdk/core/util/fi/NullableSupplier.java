// Stand-in for the Smaato SDK (com.smaato.android.sdk): NullableSupplier.
package com.smaato.sdk.core.util.fi;

public interface NullableSupplier<T> {
    T get();
}
