package com.google.android.gms.internal.ads;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.player.app.R;

import app.cache.MediaItem;
import app.content.AppUtils;
import app.media3.PlaybackService;
import app.player.PlayerActivity;
import app.resource.ResourceHelper;
import app.trace.ActionReceiver;
import notifications.NotificationBuilder;
import util.nativestrings.NativeStrings;

import app.norbevex.ChipAdapter;
import app.overlay.ActionCallback;
import app.overlay.OverlayDialog;
import app.util.CommonUtils;

import ui.screens.TagPickerActivity;

/**
 * Callback of the app's own code, kept in this library package by the shrinker; a type code picks
 * what it does with its target and number.
 * Type 20: the delete button of ChipAdapter's dialog; the row at the number goes back to the chip
 * group, as long as more than one row is left.
 * Type 19 (run on the notifier's worker): the playback notification of the service (target) for
 * the current track; number 0 while it plays (the service is kept in the foreground), 1 paused.
 * Its buttons send the service's ActionReceiver the actions it answers: rewind, pause or resume,
 * next.
 */
public final class zl0 implements ActionCallback, Runnable {
    public static final int PLAYBACK_NOTIFICATION_ID = 1001;
    public static final String playbackChannelId = NativeStrings.getInstance().decodeString("");

    public final Object a;
    public final int b;
    public final int c;

    public zl0(Object target, int number, int type) {
        this.a = target;
        this.b = number;
        this.c = type;
    }

    @Override
    public final void onAction(OverlayDialog dialog, int button) {
        switch (this.c) {
            case 20: {
                ChipAdapter adapter = (ChipAdapter) this.a;
                TagPickerActivity host = adapter.host;
                if (host.chipCount <= 1) {
                    CommonUtils.showToast(host, 0, host.getLocalizedString(R.string.chip_min_error));
                } else {
                    adapter.addAsChip(this.b);
                    host.chipCount--;
                }
                dialog.dismiss();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void run() {
        if (this.c != 19) {
            return;
        }
        PlaybackService service = (PlaybackService) this.a;
        MediaItem track = service.currentTrack;
        if (track == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(playbackChannelId) == null) {
            manager.createNotificationChannel(new NotificationChannel(playbackChannelId,
                    service.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        boolean playing = this.b == 0;
        Intent open = new Intent(service, PlayerActivity.class);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        NotificationBuilder builder = AppUtils.newMediaHelper(service, playbackChannelId);
        builder.contentIntent = PendingIntent.getActivity(service, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setTitle(track.displayName);
        builder.setText(track.category);
        builder.notification.icon = 2131231359;
        builder.notification.when = System.currentTimeMillis();
        builder.ongoing = playing;
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
        addControl(builder, ActionReceiver.ACTION_REWIND, 41, R.string.rewind);
        addControl(builder, playing ? ActionReceiver.ACTION_PAUSE : ActionReceiver.ACTION_RESUME,
                playing ? 39 : 34, playing ? R.string.pause : R.string.play);
        addControl(builder, ActionReceiver.ACTION_NEXT, 40, R.string.next);
        Notification notification = builder.build();
        if (service.albumArt != null) {
            notification.largeIcon = service.albumArt;
        }
        if (playing) {
            service.startForeground(PLAYBACK_NOTIFICATION_ID, notification);
        } else {
            service.stopForeground(false);
            manager.notify(PLAYBACK_NOTIFICATION_ID, notification);
        }
    }

    /** A button that broadcasts the action to this package, with its icon from the drawable table. */
    private static void addControl(NotificationBuilder builder, String action, int icon, int title) {
        Context context = builder.context;
        PendingIntent intent = PendingIntent.getBroadcast(context, 0,
                new Intent(action).setPackage(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        builder.actions.add(new Notification.Action.Builder(
                Icon.createWithBitmap(ResourceHelper.getInstance().loadBitmap(icon)), context.getString(title), intent).build());
    }
}
