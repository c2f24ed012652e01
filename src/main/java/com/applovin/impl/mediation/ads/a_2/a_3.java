/*
 * Wraps an app listener and hands each of the six ad callbacks to it unchanged, on the same
 * thread, with the same ad, ad unit id and error.
 */
package com.applovin.impl.mediation.ads.a_2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/** Passes a full-screen ad's events on to the app's listener. */
public final class a_3 implements MaxAdListener {
    /**
     * The wrapped listener; if it is null, every callback throws NullPointerException.
     */
    private final MaxAdListener listener;

    public a_3(MaxAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        listener.onAdLoaded(ad);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        listener.onAdDisplayed(ad);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        listener.onAdHidden(ad);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        listener.onAdClicked(ad);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Load failures carry the ad unit id instead of an ad.
        listener.onAdLoadFailed(adUnitId, error);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        listener.onAdDisplayFailed(ad, error);
    }
}
