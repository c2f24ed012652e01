package com.applovin.exoplayer2;

/** The playback speed (b) and pitch (c). */
public final class am {
    public final float b;
    public final float c;

    public am(float speed, float pitch) {
        this.b = speed;
        this.c = pitch;
    }
}
