package work;

import android.app.Notification;
import android.app.NotificationManager;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.content.MediaEntry;
import app.media3.DownloadNotifier;
import notifications.NotificationBuilder;

/**
 * Shows the outcome of a finished transfer: a notification with the given text in place of the
 * file's progress notification (same id), removed when tapped.
 */
public final class ResultRunnable implements Runnable {
    public final DownloadNotifier notifier;
    public final String text;
    public final MediaEntry mediaFile;

    public ResultRunnable(DownloadNotifier notifier, String text, MediaEntry mediaFile) {
        this.notifier = notifier;
        this.text = text;
        this.mediaFile = mediaFile;
    }

    @Override
    public final void run() {
        NotificationBuilder builder = this.notifier.createNotificationBuilder(null, this.mediaFile.displayName, this.text, this.text);
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        NetworkApplication.instance.getSystemService(NotificationManager.class)
                .notify((int) this.mediaFile.id, builder.build());
    }
}
