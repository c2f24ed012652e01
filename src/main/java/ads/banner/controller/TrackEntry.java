package ads.banner.controller;

import app.media.bluetooth.MediaTrack;

/** A track (item type 3) as a list of the library holds it: a copy of the track it is made from. */
public class TrackEntry extends MediaTrack {
    public TrackEntry(MediaTrack track) {
        super(track);
    }
}
