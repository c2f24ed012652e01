package com.applovin.exoplayer2.i;

/** A subtitle decoder working on its own thread; output buffers come back through a. */
public final class c_2 extends d_2 {
    public static void a(c_2 decoder, k_2 buffer) {
        decoder.releaseOutputBuffer(buffer);
    }
}
