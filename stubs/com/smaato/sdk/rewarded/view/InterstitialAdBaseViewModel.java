// Stand-in for the Smaato SDK (com.smaato.android.sdk): InterstitialAdBaseViewModel.
package com.smaato.sdk.rewarded.view;

/** The state of a full-screen ad shown in an activity. */
public class InterstitialAdBaseViewModel {
    public boolean closed;

    public void onAdClosed() {
        closed = true;
    }
}
