/*
 * Countdown that ticks every 10 ms, moves the rewarded ad delegate's progress bar forward, and
 * cancels the delegate's progressBarTimer when it runs out.
 */
package rewarded.ads;

import android.os.Build;
import android.os.CountDownTimer;

import com.smaato.sdk.rewarded.view.RewardedAdDelegate;

public final class RewardProgressTimer extends CountDownTimer {
    public final long duration;
    public final RewardedAdDelegate delegate;

    public RewardProgressTimer(RewardedAdDelegate rewardedAdDelegate, long millisInFuture, long duration) {
        super(millisInFuture, 10);
        this.delegate = rewardedAdDelegate;
        this.duration = duration;
    }

    public final void onTick(long millisUntilFinished) {
        RewardedAdDelegate rewardedAdDelegate = this.delegate;
        // Progress is elapsed milliseconds divided by 50: with duration 5000 and 3000 ms left,
        // 2000 / 50 gives 40. The animated overload needs API 24 and a null bar is skipped.
        int i = (int) ((((float) (this.duration - millisUntilFinished)) / 50.0f));
        if (Build.VERSION.SDK_INT >= 24 && rewardedAdDelegate.progressBar != null) {
            rewardedAdDelegate.progressBar.setProgress(i, true);
            return;
        }
        if (rewardedAdDelegate.progressBar != null) {
            rewardedAdDelegate.progressBar.setProgress(i);
        }
    }

    public final void onFinish() {
        this.delegate.progressBarTimer.cancel();
    }
}
