/*
 * Runnable that refreshes the recorder's button background for mode 0. For any other mode it sets
 * the activity result to -1 (Activity.RESULT_OK) and shows a toast.
 */
package ads.ui;

import app.util.CommonUtils;

import com.player.app.ui.screen.recorder.RecorderActivity;

public final class FinishOrResultTask implements Runnable {
    public final int mode;
    public final RecorderActivity activity;

    @Override
    public final void run() {
        int mode = this.mode;
        RecorderActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.updateButtonBackground();
                return;
            default:
                activity.setResult(-1);
                // Uses the same string id as ToastTask mode 0, but shows it with toast type 1
                // instead of 0.
                CommonUtils.showToast(activity, 1, activity.getLocalizedString(2131886654));
        }
    }

    public FinishOrResultTask(RecorderActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
