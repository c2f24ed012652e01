package com.google.android.gms.internal.ads;

/** One ad request's parameters waiting to be preloaded. */
public final class u80 {
    public final Object a;

    public u80(Object request) {
        this.a = request;
    }
}
