package com.applovin.impl.sdk.d;

/** Counters of the SDK's statistics. */
public final class g_2 {
    private g_2() {
    }

    /** The counter increased by the amount (an unset counter starts at 0). */
    public static Long b(Long amount, Long oldValue) {
        return (oldValue == null ? 0L : oldValue) + (amount == null ? 0L : amount);
    }
}
