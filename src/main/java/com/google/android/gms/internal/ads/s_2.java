package com.google.android.gms.internal.ads;

/** The SDK's own signals, sent with each report. */
public final class s_2 {
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;
}
