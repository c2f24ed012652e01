package app.main;

import app.cache.MediaItem;

/** Work the main screen posts to run later on its thread. */
public final class ActionRunnable implements Runnable {
    public final MainActivity activity;
    public final int action;

    public ActionRunnable(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // the language, and with it the layout direction, changed in the settings
                activity.recreate();
                return;
            default:
                // a track was started from another screen: show it in the mini player
                MediaItem current = activity.application.playbackController.getCurrentItem();
                if (current != null) {
                    activity.playerView.initPlayerView(current);
                }
        }
    }
}
