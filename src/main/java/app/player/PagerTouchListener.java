package app.player;

import android.view.MotionEvent;
import android.view.View;

/**
 * Watches touches on the player screen's pager of covers: while a finger is down the progress
 * refresh (message 1 of the screen's handler) pauses, and it starts again when the finger lifts.
 * The pager itself still gets every event.
 */
public final class PagerTouchListener implements View.OnTouchListener {
    public final PlayerActivity owner;

    public PagerTouchListener(PlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                owner.stateHandler.removeMessages(1);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                owner.stateHandler.sendEmptyMessage(1);
                break;
            default:
                break;
        }
        return false;
    }
}
