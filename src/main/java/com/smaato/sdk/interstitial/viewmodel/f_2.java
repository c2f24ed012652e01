package com.smaato.sdk.interstitial.viewmodel;

import android.app.Activity;

import com.smaato.sdk.interstitial.InterstitialRequestError;

/** An interstitial ad ready to be shown; the stand-in never has one, so showing reports an error. */
public final class f_2 {
    public final String adSpaceId;
    public final EventListenerNotifications notifications;

    public f_2(String adSpaceId, EventListenerNotifications notifications) {
        this.adSpaceId = adSpaceId;
        this.notifications = notifications;
    }

    /** Shows the ad over the activity; without a loaded ad the listener is told it failed. */
    public static void a(f_2 ad, Activity activity) {
        if (ad.notifications.listener != null) {
            ad.notifications.listener.onAdFailedToLoad(new InterstitialRequestError(ad.adSpaceId, "No ad loaded"));
        }
    }
}
