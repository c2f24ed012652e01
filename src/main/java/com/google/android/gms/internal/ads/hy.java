package com.google.android.gms.internal.ads;

/** The signals part of the ads component, made from the parts it reads. */
public final class hy implements ne1 {
    public final ne1 a;
    public final ne1 b;
    public final ke1 c;
    public final ne1 d;
    public final ne1 e;
    public final sb0 f;
    public final int g;

    public hy(ne1 executor, ne1 settings, ke1 keyed, ne1 fetcher, ne1 tracker, sb0 clock, int kind) {
        this.a = executor;
        this.b = settings;
        this.c = keyed;
        this.d = fetcher;
        this.e = tracker;
        this.f = clock;
        this.g = kind;
    }

    @Override
    public Object zzb() {
        return this;
    }
}
