package com.google.android.gms.ads.internal.overlay;

/** An ad could not be moved into an overlay. */
public final class e_2 extends Exception {
    public e_2(String message) {
        super(message);
    }
}
