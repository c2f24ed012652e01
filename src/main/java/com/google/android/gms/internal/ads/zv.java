package com.google.android.gms.internal.ads;

/** Hands out the application context of the ads component. */
public final class zv implements ne1 {
    public final android.content.Context a;

    public zv(android.content.Context context) {
        this.a = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public Object zzb() {
        return a;
    }
}
