package com.google.android.gms.internal.ads;

/** Hands out one part of the ads component when asked. */
public interface ne1 {
    Object zzb();
}
