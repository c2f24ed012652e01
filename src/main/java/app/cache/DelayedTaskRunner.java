/*
 * Runnable that acts on a ShazamTrackView when run. Mode 0 dispatches its finish animation, and
 * every other mode dispatches its show-search-button step.
 */
package app.cache;

import app.audio.recognition.ui.screen.page.ShazamTrackView;

public final class DelayedTaskRunner implements Runnable {
    public final int mode;
    public final ShazamTrackView target;

    public DelayedTaskRunner(ShazamTrackView screen, int mode) {
        this.mode = mode;
        this.target = screen;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ShazamTrackView.dispatchFinishAnimation(this.target);
                return;
            default:
                ShazamTrackView.dispatchShowSearchButton(this.target);
                return;
        }
    }
}
