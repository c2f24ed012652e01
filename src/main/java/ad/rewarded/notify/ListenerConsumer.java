/*
 * Adapts a rewarded-ad event listener to the Consumer interface. The kind fixed at construction
 * picks which listener callback accept passes the ad to, so one class serves every event.
 */
package ad.rewarded.notify;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;

public final class ListenerConsumer implements Consumer {

    public final EventListener listener;
    public final int kind;

    public ListenerConsumer(EventListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void accept(Object ad) {
        int kind = this.kind;
        com.smaato.sdk.rewarded.EventListener listener = this.listener;
        // Kinds 0 to 4 map to TTL expired, loaded, clicked, reward and closed. Any other value,
        // negative ones included, reports the ad as started.
        switch (kind) {
            case 0:
                listener.onAdTTLExpired((RewardedInterstitialAd) ad);
                break;
            case 1:
                listener.onAdLoaded((RewardedInterstitialAd) ad);
                break;
            case 2:
                listener.onAdClicked((RewardedInterstitialAd) ad);
                break;
            case 3:
                listener.onAdReward((RewardedInterstitialAd) ad);
                break;
            case 4:
                listener.onAdClosed((RewardedInterstitialAd) ad);
                break;
            default:
                listener.onAdStarted((RewardedInterstitialAd) ad);
                break;
        }

    }
}
