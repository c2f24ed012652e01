/*
 * Posts the service's foreground notification for one progress value. Each run builds a fresh
 * notification with the label, a bar out of 100 and a cancel action that restarts the service with
 * an EXTRA_COMMAND extra. It then calls startForeground under a fixed id, so the new notification
 * replaces the previous one.
 */
package com.google.android.gms.internal.ads;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import app.audio.recognition.ui.screen.page.DownloadService;

/**
 * Shows the transfer's progress in the service's foreground notification: the label and the
 * percent done (no number yet at 0), with an action that stops the transfer.
 */
public final class fr0 implements Runnable {
    public static final int NOTIFICATION_ID = 5412;

    public final DownloadService a;
    public final String b;
    public final float c;

    public fr0(DownloadService service, String label, float progress) {
        this.a = service;
        this.b = label;
        this.c = progress;
    }

    @Override
    public void run() {
        // Notification channels exist only from API 26, so older versions use the builder without
        // a channel id.
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(a, DownloadService.CHANNEL_ID)
                : new Notification.Builder(a);
        Intent stop = new Intent(a, DownloadService.class).putExtra(a.EXTRA_COMMAND, 111);
        PendingIntent stopIntent = PendingIntent.getService(a, 0, stop,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Below 100 the notification stays ongoing, and at 0 or less the bar is indeterminate; a
        // progress of 42.7 shows as 42 of 100.
        builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(b)
                .setOngoing(c < 100f)
                .setOnlyAlertOnce(true)
                .setProgress(100, (int) c, c <= 0f)
                .addAction(new Notification.Action.Builder(null, a.getString(android.R.string.cancel), stopIntent).build());
        a.startForeground(NOTIFICATION_ID, builder.build());
    }
}
