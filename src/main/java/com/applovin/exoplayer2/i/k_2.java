package com.applovin.exoplayer2.i;

import com.applovin.exoplayer2.c.i_2;

/** A decoder's output buffer of subtitle cues. */
public class k_2 extends i_2 {
    public final java.util.List<Object> cues = new java.util.ArrayList<>();

    /** Empties the buffer for reuse. */
    public void clear() {
        timeUs = 0L;
        cues.clear();
    }
}
