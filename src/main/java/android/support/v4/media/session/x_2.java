package android.support.v4.media.session;

import java.lang.ref.WeakReference;

/**
 * Receives the session's transport controls. A single tap of the play/pause media button waits
 * briefly for a second tap; when none comes, it plays or pauses.
 */
public class x_2 {
    public final Object a = new Object();
    public boolean b;
    public WeakReference<y_2> d = new WeakReference<>(null);
    public v_2 e;

    public void onPlay() {
    }

    public void onPause() {
    }

    /** Handles the pending single tap: pauses while playing, else plays. */
    public final void a(y_2 session, v_2 handler) {
        if (!b) {
            return;
        }
        b = false;
        handler.removeMessages(1);
        PlaybackStateCompat state = session.b();
        boolean playing = state != null && state.a == 3;
        if (playing) {
            onPause();
        } else {
            onPlay();
        }
    }
}
