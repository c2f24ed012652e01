// Stand-in for the Smaato SDK (com.smaato.android.sdk): EventListenerNotifications.
package com.smaato.sdk.interstitial.viewmodel;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialRequestError;

/** Passes interstitial events to the app's listener, when one is set. */
public class EventListenerNotifications {
    public EventListener listener;

    /** Gives the listener, when set, to the consumer. */
    public static void h(EventListenerNotifications notifications, Consumer<EventListener> consumer) {
        if (notifications.listener != null) {
            consumer.accept(notifications.listener);
        }
    }

    /** Tells the listener the ad failed to load. */
    public static void l(EventListenerNotifications notifications, InterstitialRequestError error) {
        if (notifications.listener != null) {
            notifications.listener.onAdFailedToLoad(error);
        }
    }
}
