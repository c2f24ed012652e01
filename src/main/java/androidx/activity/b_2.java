package androidx.activity;

import android.media.MediaPlayer;

/** Work run on a thread of its own; the kind says what it does with its target. */
public final class b_2 implements Runnable {
    public final Object a;
    public final int b;

    public b_2(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public void run() {
        switch (b) {
            case 7:
            default:
                // A player that was replaced is stopped and let go of.
                MediaPlayer player = (MediaPlayer) a;
                player.reset();
                player.release();
                break;
        }
    }
}
