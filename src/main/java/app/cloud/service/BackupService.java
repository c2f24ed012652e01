package app.cloud.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.content.AppUtils;
import app.player.ui2.SyncController;
import backup.service.BackupThread;
import backup.service.ServiceBinder;
import notifications.NotificationBuilder;
import util.nativestrings.NativeStrings;

/**
 * The service a backup or restore runs in: SyncController binds to it and starts one
 * BackupThread at a time; while the thread works the service is in the foreground with a
 * progress notification.
 */
public class BackupService extends Service {
    public static final String CHANNEL_ID = NativeStrings.getInstance().decodeInts(new int[]{});
    // Shared with SyncController's notifications, so each replaces the other.
    public static final int NOTIFICATION_ID = 2127325447;

    public final ServiceBinder binder = new ServiceBinder(this);
    public BackupThread backupThread;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, NativeStrings.getInstance().decodeString(""), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    /** Shows how far the running backup is: percentage done and the summary of items. */
    public final void updateProgress(int percentage, String summary) {
        NotificationBuilder builder = AppUtils.newMediaHelper(this, CHANNEL_ID);
        builder.notification.icon = 2131231357;
        Integer nameId = SyncController.INSTANCE.getNameId();
        if (nameId != null) {
            builder.setContentTitle(NetworkApplication.instance.getLocalizedString(nameId));
        }
        builder.setContentText(summary);
        builder.progress = percentage;
        builder.progressMax = 100;
        builder.ongoing = true;
        builder.setFlag(8, true);
        startForeground(NOTIFICATION_ID, builder.build());
    }

    /** The work is over (or cannot start): leaves the foreground and stops. */
    public final void finishWork() {
        backupThread = null;
        stopForeground(1);
        stopSelf();
    }

    /** The network went away: the running thread is told to stop and the service ends. */
    public final void cancel() {
        BackupThread thread = backupThread;
        if (thread != null) {
            thread.interrupt();
        }
        finishWork();
    }
}
