package tasks;

import app.audio.recognition.ui.screen.page.DriveBackupManager;

/**
 * Run after signing in to Drive: reads when the last backup was made and how many files it has;
 * mode 0 then tells the sync controller that sign-in is complete (mode 1 follows a completion
 * already told).
 */
public final class SyncRunnable implements Runnable {
    public final DriveBackupManager manager;
    public final int mode;

    public SyncRunnable(DriveBackupManager manager, int mode) {
        this.manager = manager;
        this.mode = mode;
    }

    @Override
    public final void run() {
        this.manager.getLastBackedUpInfo();
        if (this.mode == 0) {
            this.manager.listener.onComplete();
        }
    }
}
