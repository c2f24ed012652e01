package app.media3;

/**
 * Player screen that a player reports its sample blocks to (see setCallback).
 */
public interface DownloadListener extends PlaybackCallback {
}
