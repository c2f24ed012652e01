/*
 * Compares two formats by bitrate in ascending order, so a -1 (unknown) bitrate sorts before any
 * non-negative one.
 */
package com.applovin.exoplayer2.j;

import com.applovin.exoplayer2.v_2;

/** Orders track formats by bitrate. */
public final class b_2 {
    private b_2() {
    }

    public static int a(v_2 first, v_2 second) {
        return Integer.compare(first.bitrate, second.bitrate);
    }
}
