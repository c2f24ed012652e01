package ads.banner.controller;

import app.media.bluetooth.MediaTrack;

/**
 * An audio file of the library that MediaStore does not mark as music (a recording, ringtone,
 * alarm or notification sound): item type 7, the category such files are given when loaded.
 */
public class TrackItem extends MediaTrack {
    public static final int TYPE = 7;

    public TrackItem(String name, String path, long id) {
        super(name, path, id);
        type = TYPE;
    }

    /** A copy of a track, as a track of this kind. */
    public TrackItem(MediaTrack track) {
        super(track);
        type = TYPE;
    }
}
