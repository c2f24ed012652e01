// Stand-in for the Smaato SDK (com.smaato.android.sdk): NullableFunction.
package com.smaato.sdk.core.util.fi;

/** A function that may take or give null. */
public interface NullableFunction<T, R> {
    R apply(T input);

    /** The identity function's body: gives back its input. */
    static Object a(Object input) {
        return input;
    }
}
