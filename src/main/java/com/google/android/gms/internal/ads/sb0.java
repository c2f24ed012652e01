package com.google.android.gms.internal.ads;

/** Hands out the system clock's current time in milliseconds. */
public final class sb0 implements ne1 {
    @Override
    public Object zzb() {
        return System.currentTimeMillis();
    }
}
