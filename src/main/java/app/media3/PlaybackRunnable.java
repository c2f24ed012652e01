package app.media3;

import app.player.ui.PlayerControls;

public final class PlaybackRunnable implements Runnable {
    public final int action;
    public final PlayerControls target;

    public PlaybackRunnable(PlayerControls target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        PlayerControls target = this.target;
        switch (action) {
            case 0: {
                target.togglePlayPauseButton();
                return;
            }
            case 1: {
                PlayerControls.logPlaybackEvent(target);
                return;
            }
            default: {
                PlayerControls.refreshControlsAfterAnimation(target);
                return;
            }
        }
    }
}
