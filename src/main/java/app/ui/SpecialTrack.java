package app.ui;

import app.media.bluetooth.MediaTrack;

/** A library track of MediaStore kind 4, which carries the title of its album. */
public class SpecialTrack extends MediaTrack {
    public String albumTitle;

    public SpecialTrack(String name, String path, long id) {
        super(name, path, id);
    }
}
