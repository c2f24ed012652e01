package app.delete;

import app.playlist.PlaylistBaseActivity;
import app.task3.DispatchTask;

/**
 * Run on the UI thread when items cannot be deleted yet: kind 0 asks for the storage permission,
 * kind 1 (write access to the folder was not granted) ends the waiting.
 */
public final class DeleteRunnable implements Runnable {
    public final DispatchTask task;
    public final int kind;

    public DeleteRunnable(DispatchTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        PlaylistBaseActivity activity = (PlaylistBaseActivity) task.owner;
        if (kind == 0) {
            activity.checkStoragePermission(true);
        } else {
            activity.hideProgress();
        }
    }
}
