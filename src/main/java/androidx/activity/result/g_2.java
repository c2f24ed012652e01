package androidx.activity.result;

import android.app.Activity;
import android.app.Notification;

import ads.banner.controller.NotificationSource;
import app.audio.recognition.ui.screen.page.DriveBackupManager;
import app.content.MediaEntry;
import app.media3.DownloadNotifier;
import app.player.ui2.SyncController;
import app.work.TaskScheduler;
import collection.Collection2;

/**
 * The app's merged class kept in this library package by the shrinker.
 * Made with a code alone (SyncController's launcher, code 9) it holds in d the constructor of the
 * cloud backup client (an Activity and the SyncController); when that cannot be had the
 * constructor throws and the launcher stays null. Made with a DownloadNotifier, a collection and its group id it is the
 * progress notification of the collection's download: how many of its entries have finished.
 */
public final class g_2 implements NotificationSource {
    public final int a;
    public final DownloadNotifier b;
    public final Collection2 c;
    public final Object d;

    public g_2(int code) {
        this.a = code;
        this.b = null;
        this.c = null;
        try {
            this.d = code == 9 ? DriveBackupManager.class.getConstructor(Activity.class, SyncController.class) : null;
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    public g_2(DownloadNotifier notifier, Collection2 collection, int groupId) {
        this.a = 0;
        this.b = notifier;
        this.c = collection;
        this.d = groupId;
    }

    @Override
    public final Notification buildNotification() {
        int total = c.entries == null ? 0 : c.entries.length;
        int finished = 0;
        if (c.entries != null) {
            for (MediaEntry entry : c.entries) {
                if (entry.priority == 2) {
                    finished++;
                }
            }
        }
        float percent = total == 0 ? 0f : finished * 100f / total;
        return b.buildNotification(c, finished, total, percent);
    }

    @Override
    public final void submitNotification(Object notification) {
        b.lastTime = System.currentTimeMillis();
        if (b.notificationManager != null) {
            try {
                if (TaskScheduler.getInstance().isRunning((Integer) d)) {
                    b.notificationManager.notify((Integer) d, (Notification) notification);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
