// Stand-in for the Smaato SDK (com.smaato.android.sdk): RewardedCsmDelegate.
package com.smaato.sdk.rewarded.model.csm;

/** Shows a rewarded ad from a mediated network. */
public class RewardedCsmDelegate {
    public interface CsmRewardedListener {
        void onAdStarted();

        void onAdImpressed();

        void onAdReward();

        void onAdError();

        void onAdClosed();
    }
}
