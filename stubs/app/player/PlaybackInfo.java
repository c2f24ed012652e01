package app.player;

/** Stand-in for ExoPlayer 2.11.8's PlaybackInfo (the app carries ExoPlayer renamed; ExoPlayer is served only as AARs): 1 idle, 2 buffering, 3 ready, 4 ended. */
public final class PlaybackInfo {
    public final int playbackState;
    public final long positionMs;

    public PlaybackInfo(int playbackState, long positionMs) {
        this.playbackState = playbackState;
        this.positionMs = positionMs;
    }
}
