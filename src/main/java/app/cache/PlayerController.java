/*
 * Player facade over PlaybackController that forwards commands to the bound PlaybackService. When
 * no service is bound, commands do nothing and queries return fixed defaults.
 */
package app.cache;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.content.MediaEntry;
import app.player.ui2.AudioEffectManager;
import app.base.PlaybackController;
import app.media3.PlaybackService;

public final class PlayerController extends PlaybackController {

    public PlayerController(NetworkApplication application) {
        super(application);
    }

    @Override
    public final int getMode() {
        if (isServiceBound()) {
            return playerService.pauseMode;
        }
        // 3 is returned while no service is bound, in place of the service's pauseMode.
        return 3;
    }

    public final AudioEffectManager getEffects() {
        boolean bound = isServiceBound();
        AudioEffectManager effects = null;

        if (bound) {
            PlaybackService service = this.playerService;
            player.PlaybackController connection = service.playbackController;
            // Effects come only from a controller that exists and reports ready. Otherwise null is
            // returned.
            boolean controllerReady = connection != null && connection.isReady();

            if (controllerReady) {
                connection = service.playbackController;
                boolean ready = connection.isReady();

                if (ready) {
                    effects = connection.player.dataSource;
                }
            }
        }
        return effects;
    }

    public final int getPlaybackPosition() {
        if (isServiceBound()) {
            PlaybackService service = playerService;

            MediaItem clip = service.currentTrack;
            // -1 unless the current track has type 5 and no titleOverride. The cast relies on that
            // track being a MediaEntry.
            if (clip == null || clip.type != 5 || ((MediaEntry) clip).titleOverride != null) {
                return -1;
            }
            player.PlaybackController connection = service.playbackController;
            if (connection.isReady()) {
                // The value returned is the player's getDuration result. If the service is unbound
                // or the controller is not ready, the method returns 0.
                return connection.player.getDuration();
            }
        }
        return 0;
    }

    public final void stop() {
        if (isServiceBound()) {
            playerService.stopPlayback();
        }
    }

    public final void resume() {
        if (isServiceBound()) {
            playerService.resumePlayback();
        }
    }

    /** Moves on to the next track of the queue. */
    public final void next() {
        if (isServiceBound()) {
            playerService.prepareNext();
        }
    }

    public final void seekTo(int seekPos) {
        if (isServiceBound()) {
            // Both branches apply seekPos as the fade level. Without audio focus, playback is also
            // resumed.
            if (playerService.hasAudioFocus()) {
                playerService.setFadeLevel(seekPos);
            } else {
                playerService.setFadeLevel(seekPos);
                playerService.resumePlayback();
            }
        }
    }
}
