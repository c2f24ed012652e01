package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Handler;
import android.os.RemoteCallbackList;

/** The session's implementation over the framework MediaSession. */
public final class z_2 {
    public final MediaSession a;
    public boolean e;
    public final RemoteCallbackList f = new RemoteCallbackList();
    public PlaybackStateCompat g;

    public z_2(Context context, String tag) {
        this.a = new MediaSession(context, tag);
    }

    /** Sets or clears the callback that receives the session's transport controls. */
    public final void g(MediaSession.Callback callback, Handler handler) {
        this.a.setCallback(callback, handler);
    }
}
