package com.applovin.exoplayer2.h;

/** The track groups of the current media. */
public final class ad_2 {
    public final Object[] b;

    public ad_2(Object... groups) {
        this.b = groups;
    }
}
