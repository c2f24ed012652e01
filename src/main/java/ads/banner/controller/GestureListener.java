package ads.banner.controller;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.player.ui2.GestureTouchListener;

/**
 * Gestures on a touched view. Kind 1: the cover of the player screen (target a
 * GestureTouchListener); a sideways fling to the left plays the next track, to the right the
 * previous one.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final Object target;
    public final int kind;

    public GestureListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        if (this.kind != 1 || start == null || end == null) {
            return false;
        }
        float dx = end.getX() - start.getX();
        float dy = end.getY() - start.getY();
        if (Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        GestureTouchListener listener = (GestureTouchListener) this.target;
        if (dx < 0) {
            // The player screen's "next" button runs pausePlayback.
            listener.owner.pausePlayback();
        } else {
            // and its "previous" button runs resumePlayback.
            listener.owner.resumePlayback();
        }
        return true;
    }
}
