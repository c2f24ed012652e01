/*
 * Static one-line calls on PlaybackState.Builder and PlaybackState.CustomAction.Builder. With
 * them, a framework playback state is built step by step: create with d, set fields, add actions
 * built with e, w and b, then finish with c.
 */
package android.support.v4.media.session;

import android.media.session.PlaybackState;
import android.os.Bundle;

/** Calls on the framework's PlaybackState builders. */
public final class j0_2 {
    private j0_2() {
    }

    public static void a(PlaybackState.Builder builder, PlaybackState.CustomAction action) {
        builder.addCustomAction(action);
    }

    public static PlaybackState.CustomAction b(PlaybackState.CustomAction.Builder builder) {
        return builder.build();
    }

    public static PlaybackState c(PlaybackState.Builder builder) {
        return builder.build();
    }

    /**
     * Each call makes a new, empty builder.
     */
    public static PlaybackState.Builder d() {
        return new PlaybackState.Builder();
    }

    /**
     * The action identifier, its shown name and its icon resource are fixed here, when the builder
     * is made.
     */
    public static PlaybackState.CustomAction.Builder e(String action, CharSequence name, int icon) {
        return new PlaybackState.CustomAction.Builder(action, name, icon);
    }

    public static void s(PlaybackState.Builder builder, long actions) {
        builder.setActions(actions);
    }

    public static void t(PlaybackState.Builder builder, long activeItemId) {
        builder.setActiveQueueItemId(activeItemId);
    }

    public static void u(PlaybackState.Builder builder, long bufferedPosition) {
        builder.setBufferedPosition(bufferedPosition);
    }

    public static void v(PlaybackState.Builder builder, CharSequence errorMessage) {
        builder.setErrorMessage(errorMessage);
    }

    public static void w(PlaybackState.CustomAction.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    /**
     * The position is paired with the speed and the time it was taken. The framework works out
     * later positions from these three.
     */
    public static void x(PlaybackState.Builder builder, int state, long position, float speed, long updateTime) {
        builder.setState(state, position, speed, updateTime);
    }
}
