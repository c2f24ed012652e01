package app.tasks;

import app.audio.recognition.ui.screen.page.ShazamTrackView;

/**
 * A job run on its own thread, picked by type: 1 plays the recognized song's screen-in animation
 * (ShazamTrackView) from a start time over a duration.
 */
public final class DispatcherProvider implements Runnable {
    public final Object owner;
    public final long startTime;
    public final long duration;
    public final int type;

    public DispatcherProvider(Object owner, long startTime, long duration, int type) {
        this.owner = owner;
        this.startTime = startTime;
        this.duration = duration;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            default:
                ShazamTrackView.dispatchRunAnimation((ShazamTrackView) this.owner, this.startTime, this.duration);
        }
    }
}
