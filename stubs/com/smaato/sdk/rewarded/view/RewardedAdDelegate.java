// Stand-in for the Smaato SDK (com.smaato.android.sdk): RewardedAdDelegate.
package com.smaato.sdk.rewarded.view;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;

import com.smaato.sdk.rewarded.viewmodel.RewardedAdViewModel;

/** Shows a rewarded ad: its progress bar counts down to the reward. */
public class RewardedAdDelegate {
    public RewardedAdViewModel rewardedAdViewModel;
    public InterstitialAdBaseViewModel interstitialAdBaseViewModel;
    public ProgressBar progressBar;
    public CountDownTimer progressBarTimer;

    /** Starts the countdown, when there is one. */
    public static void p(RewardedAdDelegate delegate) {
        if (delegate.progressBarTimer != null) {
            delegate.progressBarTimer.start();
        }
    }

    /** Stops the countdown and hides the bar. */
    public static void r(RewardedAdDelegate delegate) {
        if (delegate.progressBarTimer != null) {
            delegate.progressBarTimer.cancel();
        }
        if (delegate.progressBar != null) {
            delegate.progressBar.setVisibility(View.GONE);
        }
    }
}
