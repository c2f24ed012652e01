/*
 * Forwards each callback of a CSM rewarded ad to the delegate's view models: start, impression,
 * reward and error go to rewardedAdViewModel, while close goes to interstitialAdBaseViewModel
 * instead. It keeps no state besides the delegate.
 */
package rewarded.ads;

import com.smaato.sdk.rewarded.model.csm.RewardedCsmDelegate;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;

public final class RewardedCsmListener implements RewardedCsmDelegate.CsmRewardedListener {
    public final RewardedAdDelegate delegate;

    public RewardedCsmListener(RewardedAdDelegate rewardedAdDelegate) {
        this.delegate = rewardedAdDelegate;
    }

    public final void onAdStarted() {
        this.delegate.rewardedAdViewModel.onAdStarted();
    }

    public final void onAdImpressed() {
        this.delegate.rewardedAdViewModel.onAdImpressed();
    }

    public final void onAdReward() {
        this.delegate.rewardedAdViewModel.onAdRewarded();
    }

    public final void onAdError() {
        this.delegate.rewardedAdViewModel.onAdError();
    }

    public final void onAdClosed() {
        this.delegate.interstitialAdBaseViewModel.onAdClosed();
    }
}
