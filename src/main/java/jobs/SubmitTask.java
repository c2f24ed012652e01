package jobs;

import app.download.CleanTask;

import cloud.zenvevia.TransferResult;

/**
 * Work submitted to a CleanTask's executor. kind 9: settings changed (mode holds what changed), so
 * the preferences are saved to the cloud; a result that asks for it is retried later.
 */
public final class SubmitTask implements Runnable {
    public final CleanTask task;
    public final int mode;
    public final int kind;

    public SubmitTask(CleanTask task, int mode, int kind) {
        this.task = task;
        this.mode = mode;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9: {
                if (mode == 0) {
                    return;
                }
                try {
                    TransferResult result = task.owner.savePrefsToCloud();
                    if (result != null && result.overwrite) {
                        task.scheduleRetry(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default:
                return;
        }
    }
}
