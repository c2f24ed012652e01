/*
 * Runnable that calls one of two static RewardedAdDelegate methods on the stored delegate: action
 * 0 runs r, and any other value, not only 1, runs p.
 */
package rewarded.ads;

import com.smaato.sdk.rewarded.view.RewardedAdDelegate;

public final class RewardedDelegateTask implements Runnable {
    public final int action;
    public final RewardedAdDelegate delegate;

    public RewardedDelegateTask(RewardedAdDelegate rewardedAdDelegate, int action) {
        this.action = action;
        this.delegate = rewardedAdDelegate;
    }

    public final void run() {
        switch (this.action) {
            case 0:
                RewardedAdDelegate.r(this.delegate);
                return;
            default:
                RewardedAdDelegate.p(this.delegate);
                return;
        }
    }
}
