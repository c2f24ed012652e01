package com.google.android.gms.internal.ads;

/** The signal settings: the value sent with every report. */
public final class o9_2 {
    public final Object a;

    public o9_2(Object value) {
        this.a = value;
    }
}
