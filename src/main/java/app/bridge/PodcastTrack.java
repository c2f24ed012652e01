package app.bridge;

import app.media.bluetooth.MediaTrack;

/** A library track of MediaStore kind 5; on Android 12 and later new recordings are filed so. */
public class PodcastTrack extends MediaTrack {

    public PodcastTrack(String name, String path, long id) {
        super(name, path, id);
    }
}
