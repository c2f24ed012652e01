// Stand-in for the Smaato SDK (com.smaato.android.sdk): RewardedAdEventListenerNotifications.
package com.smaato.sdk.rewarded.viewmodel;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.RewardedRequestError;

/** Passes a rewarded ad's events to the app's listener. */
public class RewardedAdEventListenerNotifications {
    public final RewardedInterstitialAd ad;
    public EventListener listener;

    public RewardedAdEventListenerNotifications(RewardedInterstitialAd ad) {
        this.ad = ad;
    }

    public static void e(RewardedAdEventListenerNotifications n, EventListener listener) {
        listener.onAdTTLExpired(n.ad);
    }

    public static void g(RewardedAdEventListenerNotifications n, EventListener listener) {
        listener.onAdLoaded(n.ad);
    }

    public static void i(RewardedAdEventListenerNotifications n, EventListener listener) {
        listener.onAdClicked(n.ad);
    }

    public static void c(RewardedAdEventListenerNotifications n, EventListener listener) {
        listener.onAdReward(n.ad);
    }

    public static void a(RewardedAdEventListenerNotifications n, EventListener listener) {
        listener.onAdClosed(n.ad);
    }

    public static void b(RewardedAdEventListenerNotifications n, EventListener listener) {
        listener.onAdStarted(n.ad);
    }

    /** Tells the listener the ad failed to load. */
    public static void h(EventListener listener, RewardedRequestError error) {
        listener.onAdFailedToLoad(error);
    }

    /** Gives the listener, when set, to the consumer. */
    public static void d(RewardedAdEventListenerNotifications n, Consumer<EventListener> consumer) {
        if (n.listener != null) {
            consumer.accept(n.listener);
        }
    }
}
