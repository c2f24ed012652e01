// Stand-in for the Smaato SDK (com.smaato.android.sdk): NonNullConsumerUtils.
package com.smaato.sdk.video.fi;

public final class NonNullConsumerUtils {
    private NonNullConsumerUtils() {
    }

    /** Gives the value to the first consumer, then to the second. */
    public static <T> void a(NonNullConsumer<T> first, NonNullConsumer<T> second, T value) {
        first.accept(value);
        second.accept(value);
    }
}
