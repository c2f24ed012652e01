package com.google.android.gms.internal.ads;

/** A click URL could not be tagged with the ad's signals. */
public final class f9_2 extends Exception {
    public f9_2(String message) {
        super(message);
    }
}
