package app.playback;

/** Hears what a playback dispatcher posts on its handler; a ServiceDispatcher holds one with the handler. */
public interface PlaybackListener {
}
