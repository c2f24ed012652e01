package app.player;

import app.audio.AudioRendererListener;

/** Stand-in for ExoPlayer 2.11.8's SimpleExoPlayer.ComponentListener as the audio renderers see it (the app carries ExoPlayer renamed; ExoPlayer is served only as AARs). */
public interface PlayerEventListener extends AudioRendererListener {
}
