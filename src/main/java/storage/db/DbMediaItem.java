package storage.db;

import android.net.Uri;

import app.media.bluetooth.MediaTrack;

/** A track opened from a uri that is not in the library; pathUri is where it is read from. */
public final class DbMediaItem extends MediaTrack {
    public Uri pathUri;

    public DbMediaItem(String name, String uri, long id) {
        super(name, uri, id);
        this.pathUri = Uri.parse(uri);
    }
}
