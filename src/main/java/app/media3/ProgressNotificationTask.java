/*
 * Supplies one progress notification for a DownloadNotifier: buildNotification asks the owner to
 * build it from the stored channel, slot and progress, and submitNotification posts it under the
 * stored notification id. Every value is fixed at construction, so each task describes a single
 * update. Posting also stamps the owner's lastTime field, which this task shares with the
 * notifier.
 */
package app.media3;

import android.app.Notification;

import ads.banner.controller.NotificationSource;

import app.content.MediaEntry;
import app.work.TaskScheduler;

import util.nativestrings.NativeStrings;

public final class ProgressNotificationTask implements NotificationSource {
    public final DownloadNotifier owner;
    public final MediaEntry channel;
    public final int slot;
    public final float progress;
    public final long startTime;
    public final int notificationId;

    public ProgressNotificationTask(DownloadNotifier controller, MediaEntry channelObj, int slotId, float progressValue, long startTimeMs, int notificationId) {
        this.owner = controller;
        this.channel = channelObj;
        this.slot = slotId;
        this.progress = progressValue;
        this.startTime = startTimeMs;
        this.notificationId = notificationId;
    }

    @Override
    public final Notification buildNotification() {
        DownloadNotifier controller = this.owner;
        long elapsed = this.startTime;
        DownloadNotifier.formatDuration(elapsed);
        float progressValue = this.progress;
        // Only progress above 1.0 reaches the division, so wholeProgress is at least 1 and never
        // zero; e.g. startTime 6000 and progress 25.5 give 6000 / 25 * 75 = 18000.
        if (progressValue > 1.0f) {
            int wholeProgress = (int) progressValue;
            DownloadNotifier.formatDuration(elapsed / wholeProgress * (100 - wholeProgress));
        } else {
            NativeStrings.getInstance().decode(NativeStrings.getInstance().decode(""));
        }
        // The owner builds the notification with a fixed 1000 and the unrounded progress value.
        return controller.buildNotification(this.channel, 1000, this.slot, progressValue);
    }

    @Override
    public final void submitNotification(Object obj) {
        Notification notification = (Notification) obj;
        int id = this.notificationId;
        DownloadNotifier controller = this.owner;
        // lastTime is stamped before the manager check, so it updates even when nothing is posted.
        controller.lastTime = System.currentTimeMillis();
        if (controller.notificationManager != null) {
            try {
                // Posts only while the scheduler still reports this id as running; exceptions from
                // the check or from notify are printed and dropped.
                if (TaskScheduler.getInstance().isRunning(id)) {
                    controller.notificationManager.notify(id, notification);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
