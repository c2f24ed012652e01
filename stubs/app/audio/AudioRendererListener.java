package app.audio;

/** Stand-in for ExoPlayer 2.11.8's audio.AudioRendererEventListener (the app carries ExoPlayer renamed; ExoPlayer is served only as AARs). */
public interface AudioRendererListener {
}
