/*
 * Holds the values for a framework playback state; the constructors only store them. The custom
 * actions are copied into a new list, so later changes to the caller's list do not reach this
 * object. Neither constructor sets v or CustomAction.n, so both stay null until assigned.
 */
package android.support.v4.media.session;

import android.media.session.PlaybackState;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** The playback state handed to the session: state, position, speed, actions and custom actions. */
public final class PlaybackStateCompat {
    /**
     * The state code; x_2 reads 3 as playing.
     */
    public final int a;
    public final long b;
    public final long c;
    public final float d;
    public final long n;
    public final int o;
    public final CharSequence p;
    /**
     * The time at which position was taken. A controller projects the current position from it and
     * speed.
     */
    public final long q;
    public final List r;
    public final long s;
    public final Bundle t;
    public PlaybackState v;

    public PlaybackStateCompat(int state, long position, long bufferedPosition, float speed, long actions,
                               int errorCode, CharSequence errorMessage, long updateTime, ArrayList customActions,
                               long activeItemId, Bundle extras) {
        this.a = state;
        this.b = position;
        this.c = bufferedPosition;
        this.d = speed;
        this.n = actions;
        this.o = errorCode;
        this.p = errorMessage;
        this.q = updateTime;
        // Copies the list itself, but the same action objects are shared with the caller.
        this.r = new ArrayList(customActions);
        this.s = activeItemId;
        this.t = extras;
    }

    /** A custom action shown by the session's controllers. */
    public static final class CustomAction {
        public final String a;
        public final CharSequence b;
        public final int c;
        public final Bundle d;
        public PlaybackState.CustomAction n;

        /**
         * Takes the action's identifier, its shown name, its icon resource and optional extras.
         */
        public CustomAction(String action, CharSequence name, int icon, Bundle extras) {
            this.a = action;
            this.b = name;
            this.c = icon;
            this.d = extras;
        }
    }
}
