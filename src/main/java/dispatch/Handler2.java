/*
 * Callback taking a media entry, a track and an int position on each dispatch.
 */
package dispatch;

import app.content.MediaEntry;

import app.media.bluetooth.MediaTrack;

public interface Handler2 {
    void onDispatch(MediaEntry item, MediaTrack holder, int position);
}
