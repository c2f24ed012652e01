package com.google.android.gms.internal.ads;

/** The ad-loading part of the ads component, made from the nine parts it reads. */
public final class v80 implements ne1 {
    public final Object[] a;
    public final int b;

    public v80(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, int kind) {
        this.a = new Object[]{p0, p1, p2, p3, p4, p5, p6, p7, p8};
        this.b = kind;
    }

    @Override
    public Object zzb() {
        return this;
    }
}
