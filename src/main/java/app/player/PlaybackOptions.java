package app.player;

import ads.banner.controller.TrackItem;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.base.PlaybackController;
import app.content.EntryList;
import app.playlist.PlaylistBaseActivity;

/** The item menu's playback option: the chosen track is played on its own, as a list of one. */
public final class PlaybackOptions {

    public static PlaybackOptions instance;

    public static PlaybackOptions getInstance() {
        if (instance == null) {
            instance = new PlaybackOptions();
        }
        return instance;
    }

    public final void apply(PlaylistBaseActivity activity, TrackItem track) {
        PlaybackController controller = NetworkApplication.instance.playbackController;
        EntryList list = new EntryList();
        list.add(track);
        controller.load(null, track, list, false);
        controller.switchTo(track);
    }
}
