package android.support.v4.media.session;

import remote.TaskResult;

/** The session as its callback sees it. */
public interface y_2 {
    /** The callback set on the session. */
    x_2 a();

    /** The playback state last published. */
    PlaybackStateCompat b();

    /** Sets who sent the command being handled (null when done). */
    void c(TaskResult sender);
}
