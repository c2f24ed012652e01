/*
 * Builds and posts an ongoing progress notification for a MediaEntry through a DownloadNotifier.
 * Tapping the notification opens MainActivity with the entry and its id, and dismissing it
 * broadcasts ConnectivityReceiver.ACTION_TRIGGER with the id. buildNotification and
 * submitNotification cast manager to DownloadNotifier and context to MediaEntry, so they work only
 * on objects made with the first constructor; the second constructor stores a TaskHolder and a
 * String in those fields instead.
 */
package app.encoding;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.media.d_2;

import app.cache.ConnectivityReceiver;
import app.cache.MediaItem;
import app.content.MediaEntry;
import app.media3.DownloadNotifier;

import app.main.MainActivity;
import ads.banner.controller.NotificationSource;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import notifications.NotificationBuilder;

import util.nativestrings.NativeStrings;

public final class NotificationPoster implements NotificationSource {
    public final Object context;
    public final String tag;
    public final Object manager;
    /**
     * Narrowed to int when posted, so only its low 32 bits act as the notification id.
     */
    public final long notificationId;

    public NotificationPoster(DownloadNotifier dowsNotifier, MediaEntry link, String tg, long i) {
        manager = dowsNotifier;
        context = link;
        tag = tg;
        notificationId = i;
    }

    public NotificationPoster(TaskHolder flightTaskHolder, String prjString, String instString, long i) {
        context = flightTaskHolder;
        tag = prjString;
        manager = instString;
        notificationId = i;
    }

    @Override
    public final Notification buildNotification() {
        DownloadNotifier dnes = (DownloadNotifier) manager;
        MediaItem server = (MediaEntry) context;
        dnes.getClass();
        Intent removeIntent = new Intent(ConnectivityReceiver.ACTION_TRIGGER);
        String espexArg1 = ConnectivityReceiver.EXTRA_DELAY;
        removeIntent.putExtra(espexArg1, server.id);
        NetworkApplication context1 = dnes.app;
        Intent mainIntent = new Intent(context1, (Class<?>) MainActivity.class);
        // Adds the NO_HISTORY (0x40000000) and NEW_TASK (0x10000000) activity flags to any already
        // set; NEW_TASK is what lets an activity start from the application context used here.
        mainIntent.setFlags(mainIntent.getFlags() | 0x40000000 | 0x10000000);
        mainIntent.putExtra(espexArg1, server.id);
        mainIntent.putExtra(ConnectivityReceiver.EXTRA_FLAG, server);
        // The request code is the entry id narrowed to int, so entries whose low 32 bits differ
        // get separate pending intents; FLAG_CANCEL_CURRENT drops an earlier one with the same
        // code so the new extras take effect.
        PendingIntent mainPintent = PendingIntent.getActivity(context1, (int) server.id, mainIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The title is a localized string resource, then a decoded native string, then the entry's
        // display name.
        StringBuilder titleBuilder = new StringBuilder().append(NetworkApplication.instance.getLocalizedString(2131886559))
                .append(NativeStrings.getInstance().decodeInts(new int[]{1294475319, 443029001, 336857682, 1900677920, 1478170937, 1583093292, 406654800, 806437947}))
                .append(server.displayName);
        // The title passes through d_2.l with a second decoded string, and the last argument is a
        // decoded byte string with tag appended.
        NotificationBuilder nboost = dnes.createNotificationBuilder(mainPintent, null,
                d_2.l(NativeStrings.getInstance(), new int[]{1129733687, 443029042, 538772823, 671762219},
                        titleBuilder),
                NativeStrings.getInstance().decodeBytes(new byte[]{10, 94, 30, 89, 8, 40, 43, 9, 38, 15, 17, 21, 69, 43, 104, 37, 127, 122, 20, 32, 41, 82, 28, 75, 26, 36, 37, 78, 44, 62, 30, 63, 67, 63, 70, 69, 81, 89, 39}) + tag);

        // Uses the same request code as the activity intent, but broadcast and activity pending
        // intents are kept apart, so neither replaces the other.
        PendingIntent removePintent = PendingIntent.getBroadcast(context1, (int) server.id, removeIntent, PendingIntent.FLAG_IMMUTABLE);
        nboost.notification.deleteIntent = removePintent;
        // Progress is set to 0 of 100 but marked indeterminate, and ongoing keeps the user from
        // swiping the notification away.
        nboost.progressMax = 100;
        nboost.progress = 0;
        nboost.progressIndeterminate = true;
        nboost.ongoing = true;
        Notification downloadNotification = nboost.build();
        return downloadNotification;
    }

    @Override
    public final void submitNotification(Object obj) {
        // Throws ClassCastException unless obj is a Notification; posting again with the same
        // narrowed id replaces the one already shown.
        Notification notification = (Notification) obj;
        ((DownloadNotifier) manager).notificationManager.notify((int) notificationId, notification);
    }
}
