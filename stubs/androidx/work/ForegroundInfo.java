// Stand-in for androidx.work:work-runtime (ForegroundInfo), which Maven Central does not serve as a jar.
package androidx.work;

import android.app.Notification;

/** The notification a worker shows while it runs in the foreground. */
public final class ForegroundInfo {
    private final int mNotificationId;
    private final Notification mNotification;

    public ForegroundInfo(int notificationId, Notification notification) {
        mNotificationId = notificationId;
        mNotification = notification;
    }

    public int getNotificationId() {
        return mNotificationId;
    }

    public Notification getNotification() {
        return mNotification;
    }
}
