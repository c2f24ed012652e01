package com.google.android.gms.common;

/** The shared availability checker of Google Play services. */
public final class c_2 extends d_2 {
    public static final c_2 d = new c_2();
}
