// Stand-in for the Smaato SDK (com.smaato.android.sdk): RewardedAdViewModel.
package com.smaato.sdk.rewarded.viewmodel;

/** The state of one rewarded ad; the stand-in never has an ad to present. */
public class RewardedAdViewModel {
    public String adSpaceId;
    public String creativeId;
    public String sessionId;
    public boolean started;
    public boolean impressed;
    public boolean rewarded;
    public boolean failed;

    public String getAdSpaceId() {
        return adSpaceId;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isAvailableForPresentation() {
        return false;
    }

    public void onAdStarted() {
        started = true;
    }

    public void onAdImpressed() {
        impressed = true;
    }

    public void onAdRewarded() {
        rewarded = true;
    }

    public void onAdError() {
        failed = true;
    }
}
