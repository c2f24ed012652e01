// Stand-in for Google Mobile Ads internals (com.google.android.gms:play-services-ads-lite): zzq.
package com.google.android.gms.ads.internal.client;

/** An ad size as sent over the binder: format name, width and height in dp. */
public final class zzq {
    public final String a;
    public final int b;
    public final int c;

    public zzq(String formatString, int width, int height) {
        this.a = formatString;
        this.b = width;
        this.c = height;
    }
}
