package com.applovin.exoplayer2.i;

import java.util.ArrayDeque;

/** A subtitle decoder that reuses its output buffers. */
public class d_2 {
    public final ArrayDeque<k_2> availableOutputBuffers = new ArrayDeque<>();

    /** Takes a buffer back for the next output. */
    public void releaseOutputBuffer(k_2 buffer) {
        buffer.clear();
        synchronized (availableOutputBuffers) {
            availableOutputBuffers.add(buffer);
        }
    }
}
