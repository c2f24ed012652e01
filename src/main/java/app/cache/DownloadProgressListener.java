/*
 * Handler2 callback that mirrors download progress for the track shown in a ShazamTrackView onto
 * that view's progress bar and floating button. Each event is matched by track id, and the entry's
 * priority code picks what changes.
 */
package app.cache;

import app.content.MediaEntry;
import app.media.bluetooth.MediaTrack;
import app.resource.ResourceHelper;
import dispatch.Handler2;
import app.audio.recognition.ui.screen.page.ShazamTrackView;

public final class DownloadProgressListener implements Handler2 {
    public final ShazamTrackView player;

    @Override
    public final void onDispatch(MediaEntry mediaEntry, MediaTrack mediaTrack, int i) {
        // Events for any other track are ignored, as are events that arrive while no track is
        // shown.
        if (this.player.shazamTrack != null && this.player.shazamTrack.trackId == mediaEntry.trackId) {
            switch (mediaEntry.priority) {
                case 1:
                    this.player.shazamDownloadProgress.setVisibility(0);
                    return;
                // On code 2 the loading animation hides if present and the bar fills to 100. The
                // button gets drawable 34 and tag 2, and the finished MediaTrack is stored in
                // downloadedTrack.
                case 2:
                    if (this.player.loadingAnimation != null) {
                        this.player.loadingAnimation.performHide();
                    }
                    this.player.shazamDownloadProgress.setProgress(100);
                    this.player.floatingButton.setImageDrawable(ResourceHelper.getInstance().loadDrawable(34));
                    this.player.floatingButton.setTag(Integer.valueOf(2));
                    this.player.downloadedTrack = mediaTrack;
                    return;
                // Code 4 passes i through as the progress value, and code 6 resets the bar to 0.
                // Any code other than 1, 2, 4 and 6 changes nothing.
                case 4:
                    this.player.shazamDownloadProgress.setProgress(i);
                    return;
                case 6:
                    this.player.shazamDownloadProgress.setProgress(0);
                    return;
                default:
                    return;
            }
        }
    }

    public DownloadProgressListener(ShazamTrackView screen) {
        this.player = screen;
    }
}
