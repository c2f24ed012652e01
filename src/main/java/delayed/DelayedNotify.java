package delayed;

import app.media3.Controller;
import app.player.ui2.SyncController;

/**
 * Posted with a delay by the sync controller. kind 8: hands the network state to the controller's
 * current task.
 */
public final class DelayedNotify implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean state;

    public DelayedNotify(int kind, Object target, boolean state) {
        this.kind = kind;
        this.target = target;
        this.state = state;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8: {
                Controller task = ((SyncController) target).currentTask;
                if (task != null) {
                    task.applyState(state);
                }
                return;
            }
            default:
                return;
        }
    }
}
