package app.player;

import player.SdkException;
import player.TrackInfo;

/**
 * Stand-in for ExoPlayer 2.11.8's BasePlayer.ListenerInvocation (the app carries ExoPlayer
 * renamed; ExoPlayer is served only as AARs). Type 0: state changed (payload the state),
 * 1: playback parameters changed (the app's listener has no callback for it), 2: player error.
 */
public final class EventAction {
    public final Object payload;
    public final int type;

    public EventAction(Object payload, int type) {
        this.payload = payload;
        this.type = type;
    }

    public void invokeListener(TrackInfo listener) {
        if (type == 0) {
            listener.onStateChanged((Integer) payload);
        } else if (type == 2) {
            listener.reportError((SdkException) payload);
        }
    }
}
