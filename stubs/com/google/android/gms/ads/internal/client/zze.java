// Stand-in for Google Mobile Ads internals (com.google.android.gms:play-services-ads-lite): zze.
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;

/** An ad error as sent over the binder: code (a), message (b), domain (c), cause (d), response info (e). */
public final class zze {
    public final int a;
    public final String b;
    public final String c;
    public final zze d;
    public final IBinder e;

    public zze(int code, String message, String domain, zze cause, IBinder responseInfo) {
        this.a = code;
        this.b = message;
        this.c = domain;
        this.d = cause;
        this.e = responseInfo;
    }
}
