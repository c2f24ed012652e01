// Stand-in for Google Mobile Ads internals (com.google.android.gms:play-services-ads-lite): lr.
package com.google.android.gms.internal.ads;

/** The app settings the ads SDK fetched: their JSON (e) and when they were fetched (f, ms). */
public final class lr {
    public final String e;
    public final long f;

    public lr(long lastUpdateMs, String json) {
        this.f = lastUpdateMs;
        this.e = json;
    }
}
