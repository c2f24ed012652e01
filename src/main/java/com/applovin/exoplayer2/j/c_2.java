package com.applovin.exoplayer2.j;

/** Orderings of format values used when choosing tracks; -1 means the value is unknown. */
public final class c_2 {
    private c_2() {
    }

    /** Known values in ascending order, unknown ones first. */
    public static int c(Integer first, Integer second) {
        if (first == -1) {
            return second == -1 ? 0 : -1;
        }
        if (second == -1) {
            return 1;
        }
        return first - second;
    }

    /** No order: every pair is equal. */
    public static int d(Integer first, Integer second) {
        return 0;
    }
}
