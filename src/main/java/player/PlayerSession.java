package player;

import media.base.AbstractMediaPlayer;

/** The playback session of the service: the player that plays its tracks. */
public final class PlayerSession {
    public AbstractMediaPlayer player;

    public PlayerSession(AbstractMediaPlayer player) {
        this.player = player;
    }
}
