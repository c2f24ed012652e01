package com.applovin.exoplayer2.g.f;

import java.util.List;

/** The slow-motion segments of a video. */
public final class c_2 {
    /** One segment: from start to end (ms), played slower by the divisor. */
    public static final class a_2 {
        public final long a;
        public final long b;
        public final int c;

        public a_2(long startTimeMs, long endTimeMs, int speedDivisor) {
            this.a = startTimeMs;
            this.b = endTimeMs;
            this.c = speedDivisor;
        }

        /** By start, then end, then divisor. */
        public static int c(a_2 first, a_2 second) {
            int order = Long.compare(first.a, second.a);
            if (order == 0) {
                order = Long.compare(first.b, second.b);
            }
            if (order == 0) {
                order = Integer.compare(first.c, second.c);
            }
            return order;
        }
    }

    public final List<a_2> a;

    public c_2(List<a_2> segments) {
        this.a = segments;
    }
}
