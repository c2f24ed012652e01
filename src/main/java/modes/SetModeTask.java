package modes;

import app.cache.TaggedValue;
import app.player.ui2.SyncController;

/**
 * Runs on its own thread after SyncController.setMode stored the new mode. kind 1: starts the sync
 * for the stored mode and, when the screen was told to wait, tells it the work is handed off.
 */
public final class SetModeTask implements Runnable {
    public final SyncController controller;
    public final boolean finishActivity;
    public final boolean restoreNotificationState;
    public final int kind;

    public SetModeTask(SyncController controller, boolean finishActivity, boolean restoreNotificationState, int kind) {
        this.controller = controller;
        this.finishActivity = finishActivity;
        this.restoreNotificationState = restoreNotificationState;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                controller.startSync(controller.getPreferenceValue(), restoreNotificationState);
                if (finishActivity) {
                    controller.postEvent(new TaggedValue(false));
                }
                return;
            default:
                return;
        }
    }
}
