package com.applovin.exoplayer2.h;

/** What a media load was: its id and how long it has run. */
public final class j_2 {
    public final long a;
    public final long b;

    public j_2(long loadTaskId, long loadDurationMs) {
        this.a = loadTaskId;
        this.b = loadDurationMs;
    }
}
