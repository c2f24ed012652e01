package com.google.android.gms.internal.ads;

/** Whether the measurement bridge logs its calls; off in release builds. */
public final class pq0 {
    public static final Boolean a = Boolean.FALSE;

    private pq0() {
    }
}
