package com.google.android.gms.internal.ads;

/** The signal collector's settings: its id, whether to read device signals, and its version. */
public final class zr0 {
    public final Object a;
    public final boolean b;
    public final Object c;

    public zr0(Object id, boolean readDeviceSignals, Object version) {
        this.a = id;
        this.b = readDeviceSignals;
        this.c = version;
    }
}
