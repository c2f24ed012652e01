package app.media3;

/**
 * Screen that a player hands decoded sample blocks to; the players post them to it on the UI
 * thread.
 */
public interface PlaybackCallback extends GainListener {
}
