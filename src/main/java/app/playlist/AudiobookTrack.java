package app.playlist;

import app.media.bluetooth.MediaTrack;

/** A library track of MediaStore kind 6. */
public class AudiobookTrack extends MediaTrack {

    public AudiobookTrack(String name, String path, long id) {
        super(name, path, id);
    }
}
