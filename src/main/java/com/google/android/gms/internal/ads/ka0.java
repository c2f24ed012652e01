package com.google.android.gms.internal.ads;

/** A part of the ads component made from one other part; the kind says which part it is. */
public final class ka0 implements ne1 {
    public final ne1 a;
    public final int b;
    public final Object c;

    public ka0(ne1 source, int kind, Object extra) {
        this.a = source;
        this.b = kind;
        this.c = extra;
    }

    @Override
    public Object zzb() {
        return this;
    }
}
