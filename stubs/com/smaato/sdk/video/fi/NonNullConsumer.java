// Stand-in for the Smaato SDK (com.smaato.android.sdk): NonNullConsumer.
package com.smaato.sdk.video.fi;

public interface NonNullConsumer<T> {
    void accept(T value);
}
