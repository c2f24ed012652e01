package com.google.android.gms.internal.ads;

/** A part of the ads component made from one other part; the kind says which part it is. */
public final class kl0 implements ne1 {
    public final ne1 a;
    public final int b;

    public kl0(ne1 source, int kind) {
        this.a = source;
        this.b = kind;
    }

    @Override
    public Object zzb() {
        return this;
    }
}
