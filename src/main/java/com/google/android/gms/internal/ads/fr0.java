package com.google.android.gms.internal.ads;

import android.app.Notification;

import app.audio.recognition.ui.screen.page.DownloadService;
import notifications.NotificationBuilder;

/**
 * Shows the conversion service's notification with the current step and its progress (percent),
 * keeping the service in the foreground while it works.
 */
public final class fr0 implements Runnable {
    public static final int NOTIFICATION_ID = 1;

    public final DownloadService service;
    public final String text;
    public final float progress;

    public fr0(DownloadService service, String text, float progress) {
        this.service = service;
        this.text = text;
        this.progress = progress;
    }

    @Override
    public final void run() {
        NotificationBuilder builder = new NotificationBuilder(this.service, DownloadService.CHANNEL_ID);
        builder.notification.icon = 2131231359;
        builder.setTitle(this.text);
        builder.progressMax = 100;
        builder.progress = (int) this.progress;
        builder.ongoing = true;
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
        this.service.startForeground(NOTIFICATION_ID, builder.build());
    }
}
