package com.google.android.gms.internal.ads;

/** An entry of the preload queue made from a request. */
public final class hz0 {
    public final Object a;

    public hz0(Object request) {
        this.a = request;
    }
}
