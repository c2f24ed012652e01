package com.google.android.gms.internal.ads;

/** The ads component: the shared parts that the smaller components are made from. */
public final class hw {
    public ne1 y;
    public ne1 m0;
    public ne1 d;
    public ke1 A;
    public zv k;
    public ne1 C;
}
