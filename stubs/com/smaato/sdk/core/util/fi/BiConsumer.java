// Stand-in for the Smaato SDK (com.smaato.android.sdk): BiConsumer.
package com.smaato.sdk.core.util.fi;

public interface BiConsumer<T, U> {
    void accept(T first, U second);
}
