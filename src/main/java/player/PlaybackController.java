package player;

import java.io.FileDescriptor;
import java.io.IOException;

import app.download.ExoMediaPlayer;
import app.media3.PlaybackService;
import app.player2.MediaPlayerWrapper;
import audio.player.AudioTrackPlayer;
import media.base.AbstractMediaPlayer;

/**
 * The playback service's hold on its player. The state selects the player: 5 the AudioTrack
 * player, 2 the ExoPlayer-based one, any other the platform MediaPlayer.
 */
public final class PlaybackController {
    public final PlaybackService host;
    public AbstractMediaPlayer player;
    public int state;
    public boolean prepared;
    public boolean playing;

    public PlaybackController(PlaybackService host) {
        this.host = host;
    }

    public final boolean isReady() {
        return this.player != null;
    }

    public final boolean hasPlayer() {
        return isReady();
    }

    public final int getState() {
        return this.state;
    }

    /** Creates the player for the state and attaches it to the service. */
    public final void setState(int state) {
        this.state = state;
        AbstractMediaPlayer created;
        if (state == 5) {
            created = new AudioTrackPlayer();
        } else if (state == 2) {
            created = new ExoMediaPlayer();
        } else {
            created = new MediaPlayerWrapper();
        }
        created.setListener(this.host);
        this.player = created;
    }

    /** Ends the current source so the player can take the next one. */
    public final void resetPlayer() {
        this.prepared = false;
        this.playing = false;
        this.player.reset();
    }

    public final void setSource(String path) throws IOException {
        this.player.setSourcePath(path);
    }

    public final void setDescriptor(FileDescriptor descriptor) throws IOException {
        this.player.setSourceDescriptor(descriptor);
    }

    /** Lets go of the player; the next setState creates a new one. */
    public final void release() {
        AbstractMediaPlayer current = this.player;
        this.player = null;
        this.prepared = false;
        this.playing = false;
        if (current != null) {
            current.releasePlayer();
        }
    }

    public final void reset() {
        release();
    }

    public final void clear() {
        release();
    }
}
