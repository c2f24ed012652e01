package app.player;

import player.TrackInfo;

/** Stand-in for ExoPlayer 2.11.8's BasePlayer.ListenerHolder (the app carries ExoPlayer renamed; ExoPlayer is served only as AARs). */
public final class ListenerProxy {
    public final TrackInfo listener;
    public boolean released;

    public ListenerProxy(TrackInfo listener) {
        this.listener = listener;
    }

    public void invoke(EventAction action) {
        if (!released) {
            action.invokeListener(listener);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ListenerProxy && ((ListenerProxy) other).listener.equals(listener);
    }

    @Override
    public int hashCode() {
        return listener.hashCode();
    }
}
