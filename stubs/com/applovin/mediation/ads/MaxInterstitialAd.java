// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): MaxInterstitialAd.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxErrorCode;

/** A full-screen ad. No ad is served here: loadAd() ends in onAdLoadFailed, and it is never ready. */
public class MaxInterstitialAd {
    private final String adUnitId;
    private final Activity activity;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    l.onAdLoadFailed(adUnitId, new MaxErrorImpl(MaxErrorCode.NO_FILL, "Ads are not available in this build")));
        }
    }

    public boolean isReady() {
        return false;
    }

    /** Shows the ad when ready; never ready here, so nothing is shown. */
    public void showAd() {
    }

    public void destroy() {
        listener = null;
    }
}
