/*
 * Runnable that shows one of two toasts, with type 0, on the recorder activity: mode 0 uses string
 * id 2131886654, and any other mode uses 2131886271.
 */
package ads.ui;

import app.settings.UserActionLauncher;

import app.util.CommonUtils;

import com.player.app.ui.screen.recorder.RecorderActivity;

public final class ToastTask implements Runnable {
    public final int mode;
    public final RecorderActivity activity;

    @Override
    public final void run() {
        int mode = this.mode;
        UserActionLauncher activity = this.activity;
        switch (mode) {
            case 0: {
                String prefixTag = RecorderActivity.PREFIX_TAG;
                // FinishOrResultTask shows this same string, but with type 1.
                CommonUtils.showToast(activity, 0, activity.getLocalizedString(2131886654));
                return;
            }
            default: {
                String prefixTag = RecorderActivity.PREFIX_TAG;
                CommonUtils.showToast(activity, 0, activity.getLocalizedString(2131886271));
            }
        }
    }

    public ToastTask(RecorderActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
