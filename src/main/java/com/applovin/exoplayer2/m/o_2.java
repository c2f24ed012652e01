package com.applovin.exoplayer2.m;

/** The size of the video: width and height in pixels and the pixel aspect ratio. */
public final class o_2 {
    public final int b;
    public final int c;
    public final float e;

    public o_2(int width, int height, float pixelWidthHeightRatio) {
        this.b = width;
        this.c = height;
        this.e = pixelWidthHeightRatio;
    }
}
