package com.applovin.exoplayer2.j;

/** The selected tracks, one entry per renderer (null where none is selected). */
public final class h_2 {
    public final Object[] b;

    public h_2(Object... selections) {
        this.b = selections;
    }
}
