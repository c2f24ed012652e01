package app.player;

import app.audio.AudioAttributes;

/**
 * Stand-in for ExoPlayer 2.11.8's AudioFocusManager (the app carries ExoPlayer renamed; ExoPlayer
 * is served only as AARs). Focus is handled only with audio attributes set; without them the
 * player may always play.
 */
public final class PlaybackSnapshot {
    public AudioAttributes audioAttributes;
    public int focusGain;

    /** 1 play when ready, 0 wait for focus, -1 do not play. */
    public int getPlayerCommand(int playbackState, boolean playWhenReady) {
        if (audioAttributes == null || playbackState == 1) {
            return 1;
        }
        return playWhenReady ? 0 : -1;
    }
}
