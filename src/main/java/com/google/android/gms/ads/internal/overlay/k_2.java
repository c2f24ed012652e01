package com.google.android.gms.ads.internal.overlay;

/** What an ad overlay shows: the ad's web view (d), which also receives the overlay's app events. */
public final class k_2 {
    public final Object d;

    public k_2(Object adWebView) {
        this.d = adWebView;
    }
}
