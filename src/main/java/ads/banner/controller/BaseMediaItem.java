package ads.banner.controller;

import android.net.Uri;

import app.cache.MediaItem;

/** An item of the lists that is not a local file: it has a web address and a category. */
public abstract class BaseMediaItem extends MediaItem {
    public String url;
    public String category;
    public int rating;

    public BaseMediaItem() {
    }

    public BaseMediaItem(String displayName, String group, long id) {
        super(displayName, group, id);
    }

    public BaseMediaItem(String key, String displayName, String group) {
        super(key, displayName, group);
    }

    /** Address of the item's picture; optimized asks for the larger version where there is one. */
    public abstract Uri getContentUri(boolean optimized);

    /** Forgets what was fetched for the item. */
    public abstract void reset();

    public abstract String getTitle();

    public abstract BaseMediaItem duplicate();
}
