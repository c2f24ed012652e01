/*
 * Holds a notification's parts and builds the platform notification from them. The setters store
 * texts cut to 5120 characters, either in the class's own fields or in an internal Notification
 * that serves as storage for the time, icon, ticker, delete intent, defaults and flags. build()
 * reads both places into a Notification.Builder, so fields may be set in any order before it is
 * called.
 */
package notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import java.util.ArrayList;

/**
 * Collects a notification's parts in public fields, as the app's notification code sets them,
 * and builds the platform notification from them.
 */
public final class NotificationBuilder {
    /** Texts longer than this are cut, as the platform would otherwise refuse them. */
    public static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    /**
     * Serves only as storage here; build() reads when, icon, tickerText, deleteIntent, defaults
     * and flags back out of it.
     */
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public CharSequence subText;
    public PendingIntent contentIntent;
    public int priority;
    public int visibility;
    public int progress;
    public int progressMax;
    public boolean progressIndeterminate;
    public boolean ongoing;
    public final ArrayList<Notification.Action> actions = new ArrayList<>();

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        // The time defaults to when the builder was made; build() passes it to setWhen.
        this.notification.when = System.currentTimeMillis();
    }

    /**
     * Null passes through unchanged. A text of 6000 characters comes back as its first 5120, and
     * one of 5120 or fewer is returned as is.
     */
    public static CharSequence wrap(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    public final NotificationBuilder setContentTitle(CharSequence title) {
        this.contentTitle = wrap(title);
        return this;
    }

    public final NotificationBuilder setTitle(CharSequence title) {
        return setContentTitle(title);
    }

    public final NotificationBuilder setContentText(CharSequence text) {
        this.contentText = wrap(text);
        return this;
    }

    public final NotificationBuilder setText(CharSequence text) {
        return setContentText(text);
    }

    public final NotificationBuilder setSubText(CharSequence text) {
        this.subText = wrap(text);
        return this;
    }

    public final NotificationBuilder setTicker(CharSequence text) {
        this.notification.tickerText = wrap(text);
        return this;
    }

    public final NotificationBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public final NotificationBuilder setDefaults(int defaults) {
        this.notification.defaults = defaults;
        // Setting the lights default also turns on FLAG_SHOW_LIGHTS, leaving the other flag bits
        // as they were.
        if ((defaults & Notification.DEFAULT_LIGHTS) != 0) {
            this.notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }
        return this;
    }

    /**
     * Touches only the bits in mask; for example, clearing FLAG_AUTO_CANCEL leaves
     * FLAG_ONGOING_EVENT set if it was set.
     */
    public final NotificationBuilder setFlag(int mask, boolean value) {
        if (value) {
            this.notification.flags |= mask;
        } else {
            this.notification.flags &= ~mask;
        }
        return this;
    }

    @SuppressWarnings("deprecation")
    public final Notification build() {
        // The channel id is used only from API 26 on; older releases use the constructor without
        // it.
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(this.context, this.channelId)
                : new Notification.Builder(this.context);
        Notification n = this.notification;
        // Ongoing is on when either the ongoing field or FLAG_ONGOING_EVENT is set, while
        // alert-once and auto-cancel come only from the flags. setProgress takes the maximum
        // first, then the current value.
        builder.setWhen(n.when)
                .setSmallIcon(n.icon)
                .setContentTitle(this.contentTitle)
                .setContentText(this.contentText)
                .setSubText(this.subText)
                .setTicker(n.tickerText)
                .setContentIntent(this.contentIntent)
                .setDeleteIntent(n.deleteIntent)
                .setProgress(this.progressMax, this.progress, this.progressIndeterminate)
                .setOngoing(this.ongoing || (n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(n.defaults)
                .setPriority(this.priority)
                .setVisibility(this.visibility);
        // Actions are added in the order they were put in the list.
        for (Notification.Action action : this.actions) {
            builder.addAction(action);
        }
        return builder.build();
    }
}
