// Stand-in for the Smaato SDK (com.smaato.android.sdk): RewardedInterstitialAd.
package com.smaato.sdk.rewarded;

/** A loaded rewarded ad (never loaded by the stand-in). */
public abstract class RewardedInterstitialAd {
    public abstract String getAdSpaceId();

    public abstract String getCreativeId();

    public abstract String getSessionId();

    public abstract boolean isAvailableForPresentation();

    protected abstract void showAdInternal();

    public void showAd() {
        showAdInternal();
    }
}
