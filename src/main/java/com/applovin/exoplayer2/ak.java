package com.applovin.exoplayer2;

/** A playback failure, with its error code. */
public class ak extends Exception {
    public final int a;

    public ak(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.a = errorCode;
    }
}
