package app.media;

import app.cache.MediaItem;
import app.permission.PermissionActivity;

/** A screen opened on one media source; sourceUri is the library item found for it. */
public abstract class MediaSourceHolder extends PermissionActivity {
    public MediaItem sourceUri;
}
