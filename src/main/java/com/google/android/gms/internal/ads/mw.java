/*
 * Holds the parts the ad request component is made from; the constructor stores each argument in
 * its own final field, so the set is fixed once built.
 */
package com.google.android.gms.internal.ads;

/** The ad request component, made from its parts. */
public final class mw {
    public final hw a;
    public final py b;
    public final s50 c;
    public final a40 d;
    public final e10 e;
    /**
     * f and g share the type mh0 and are told apart only by argument order (p5, then p6).
     */
    public final mh0 f;
    public final mh0 g;
    public final rz h;
    public final in0 i;
    public final um0 j;

    public mw(hw component, py p1, s50 p2, a40 p3, e10 p4, mh0 p5, mh0 p6, rz p7, in0 p8, um0 p9) {
        this.a = component;
        this.b = p1;
        this.c = p2;
        this.d = p3;
        this.e = p4;
        this.f = p5;
        this.g = p6;
        this.h = p7;
        this.i = p8;
        this.j = p9;
    }
}
