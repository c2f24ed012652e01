/*
 * Callback that receives a media item together with an integer event type code.
 */
package app.media3;

import app.cache.MediaItem;

public interface PlaybackEventListener {
    void onPlaybackEvent(MediaItem mediaItem, int eventType);
}
