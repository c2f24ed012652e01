package ads.banner.controller;

import android.app.Notification;

/** A notification that is built away from the main thread and then posted. */
public interface NotificationSource {
    /** Builds the notification (may take time: pictures, text). */
    Notification buildNotification();

    /** Posts the notification that buildNotification made. */
    void submitNotification(Object notification);
}
