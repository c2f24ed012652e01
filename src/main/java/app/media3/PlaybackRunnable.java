/*
 * Defers one of three PlayerControlsView actions to a later run, chosen by the action code fixed
 * at construction. Code 0 toggles the play/pause button, 1 runs the playback-event logging, and
 * any other value refreshes the controls after animation.
 */
package app.media3;

import app.backup.ui.PlayerControlsView;

public final class PlaybackRunnable implements Runnable {
    public final int action;
    public final PlayerControlsView target;

    public PlaybackRunnable(PlayerControlsView target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        PlayerControlsView target = this.target;
        switch (action) {
            case 0: {
                target.togglePlayPauseButton();
                return;
            }
            case 1: {
                PlayerControlsView.runLogPlaybackEvent(target);
                return;
            }
            default: {
                PlayerControlsView.runRefreshControlsAfterAnimation(target);
                return;
            }
        }
    }
}
