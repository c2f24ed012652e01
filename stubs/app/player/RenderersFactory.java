package app.player;

/**
 * Stand-in for ExoPlayer 2.11.8's RenderersFactory (the app carries ExoPlayer renamed; ExoPlayer
 * is served only as AARs). The stand-in player builds no renderers, so it asks nothing of it.
 */
public interface RenderersFactory {
}
