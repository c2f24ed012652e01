// Stand-in for the Smaato SDK (com.smaato.android.sdk): EventListener.
package com.smaato.sdk.interstitial;

/** Told about an interstitial's life. */
public interface EventListener {
    void onAdFailedToLoad(InterstitialRequestError error);
}
