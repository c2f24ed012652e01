/*
 * Runs one of three main-thread jobs, chosen by kind, on four untyped slots that each job casts to
 * what it expects. The jobs post a downloaded collection's finished notification, show a song's
 * lyrics in a dialog, or refresh a loudness label next to a seek bar. Both constructors fill the
 * same fields and differ only in where kind is passed.
 */
package com.applovin.impl.adview;

import android.app.Notification;
import android.app.PendingIntent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.player.app.R;

import app.cache.GainController;
import app.cache.MediaItem;
import app.media3.DownloadNotifier;
import app.overlay.OverlayDialog;
import app.permission.PermissionActivity;
import app.player.ui2.EqualizerActivity;
import app.util.CommonUtils;
import collection.Collection2;
import notifications.NotificationBuilder;
import util.nativestrings.NativeStrings;

/**
 * Work posted to the main thread; the kind says what: 8 the finished notification of a downloaded
 * collection, 10 a song's lyrics, 11 the loudness label over its seek bar.
 */
public final class e0_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    public e0_2(int kind, Object first, Object second, Object third, Object fourth) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
        this.e = fourth;
    }

    public e0_2(Object first, Object second, Object third, Object fourth, int kind) {
        this(kind, first, second, third, fourth);
    }

    @Override
    public void run() {
        // Any kind other than 8 or 10 takes the default branch and must supply that branch's
        // slots.
        switch (a) {
            case 8: {
                DownloadNotifier notifier = (DownloadNotifier) b;
                Collection2 collection = (Collection2) c;
                String text = (String) e;
                // The same text is passed as both of the builder's text arguments.
                NotificationBuilder builder = notifier.createNotificationBuilder((PendingIntent) d,
                        collection.getDisplayName(), text, text);
                // Auto-cancel dismisses the notification once the user taps it.
                builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                // Without a notification manager, the notification is built but never posted.
                if (notifier.notificationManager != null) {
                    // The collection's id, cast to int, is the notification id, so a later post
                    // for the same collection replaces this one.
                    notifier.notificationManager.notify((int) collection.id, builder.build());
                }
                break;
            }
            case 10: {
                PermissionActivity activity = (PermissionActivity) c;
                MediaItem media = (MediaItem) d;
                String lyrics = (String) e;
                // A null or empty lyrics string shows a toast instead of the dialog.
                if (lyrics == null || lyrics.isEmpty()) {
                    CommonUtils.showToast(activity, 0, activity.getLocalizedString(2131886271));
                    return;
                }
                OverlayDialog dialog = new OverlayDialog(activity);
                dialog.setTitle(media.getDisplayName());
                dialog.setDescription(lyrics);
                dialog.cancelable = true;
                dialog.setLeftButton(activity.getLocalizedString(2131886391), null);
                activity.showDialog(dialog);
                break;
            }
            default: {
                // Here b is the activity, c the seek bar, d its label and e the gain source.
                EqualizerActivity activity = (EqualizerActivity) b;
                GainController gain = (GainController) e;
                String unit = NativeStrings.getInstance().decodeInts(new int[]{})
                        + activity.getLocalizedString(R.string.amplification_main_label);
                EqualizerActivity.updateThumbLabel((SeekBar) c, (TextView) d, gain.getTargetGain(), unit, false);
                break;
            }
        }
    }
}
