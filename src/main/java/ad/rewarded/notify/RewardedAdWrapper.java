/*
 * Presents a RewardedAdViewModel as a RewardedInterstitialAd. Each query goes to the view model,
 * and showing the ad is posted to the UI thread.
 */
package ad.rewarded.notify;

import com.smaato.sdk.core.lifecycle.g_2;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdViewModel;

public final class RewardedAdWrapper extends RewardedInterstitialAd {

    public final RewardedAdViewModel viewModel;

    public RewardedAdWrapper(RewardedAdViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public final String getAdSpaceId() {
        String adSpaceId = viewModel.getAdSpaceId();
        // A null id from the view model becomes an empty string, so this getter never returns
        // null. getSessionId does the same.
        return adSpaceId == null ? "" : adSpaceId;
    }

    @Override
    public final String getCreativeId() {
        // Unlike the two id getters, the creative id is passed through unchanged, null included.
        return viewModel.getCreativeId();
    }

    @Override
    public final String getSessionId() {
        String sessionId = viewModel.getSessionId();
        return sessionId == null ? "" : sessionId;
    }

    @Override
    public final boolean isAvailableForPresentation() {
        return viewModel.isAvailableForPresentation();
    }

    @Override
    public final void showAdInternal() {
        Threads.runOnUi(new g_2(this, 12));
    }
}
