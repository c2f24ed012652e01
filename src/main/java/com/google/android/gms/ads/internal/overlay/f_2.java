package com.google.android.gms.ads.internal.overlay;

/** An ad overlay: c is the overlay's host. */
public final class f_2 {
    public final Object c;

    public f_2(Object host) {
        this.c = host;
    }
}
