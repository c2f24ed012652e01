package androidx.mediarouter.app;

import app.player.ui2.SeekBarListener;

/**
 * The app's merged runnable kept in this library package by the shrinker. Code 1: posted by a
 * route dialog's volume slider listener when the drag ends; the dialog no longer has a route
 * whose volume the user is changing.
 */
public final class j_2 implements Runnable {
    public final Object a;
    public final int b;

    public j_2(Object owner, int code) {
        this.a = owner;
        this.b = code;
    }

    @Override
    public final void run() {
        if (b == 1) {
            ((s_2) ((SeekBarListener) a).owner).g0 = null;
        }
    }
}
