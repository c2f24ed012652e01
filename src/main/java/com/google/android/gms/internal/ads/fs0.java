package com.google.android.gms.internal.ads;

/** Fetches the device's ad signals. */
public abstract class fs0 {
    public abstract e8_2 zza();
}
