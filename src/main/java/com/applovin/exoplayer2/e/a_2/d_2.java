package com.applovin.exoplayer2.e.a_2;

/** Turns a time in microseconds into the value a binary search of the stream seeks for. */
public interface d_2 {
    long timeUsToTargetTime(long timeUs);
}
