// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): AdListener.
package com.google.android.gms.ads;

/** Told about an ad's loading: d() when loaded (never, here), onAdFailedToLoad on failure, e() when opened. */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** The ad loaded. */
    public void d() {
    }

    /** The ad opened an overlay. */
    public void e() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
