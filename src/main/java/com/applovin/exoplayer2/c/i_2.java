package com.applovin.exoplayer2.c;

/** A decoder's output buffer; given back to its owner when the renderer is done with it. */
public class i_2 {
    /** Takes buffers back. */
    public interface a_2 {
        void releaseOutputBuffer(i_2 buffer);
    }

    public long timeUs;
    public int skippedOutputBufferCount;
}
