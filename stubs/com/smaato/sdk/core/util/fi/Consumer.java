// Stand-in for the Smaato SDK (com.smaato.android.sdk): Consumer.
package com.smaato.sdk.core.util.fi;

public interface Consumer<T> {
    void accept(T value);
}
