package ads.banner.controller;

import app.cache.MediaItem;

/** An item of the lists that is not a local file: it has a web address and a rating. */
public abstract class BaseMediaItem extends MediaItem {
    public String url;
    public int rating;

    public BaseMediaItem() {
    }

    public BaseMediaItem(String displayName, String group, long id) {
        super(displayName, group, id);
    }

    public BaseMediaItem(String key, String displayName, String group) {
        super(key, displayName, group);
    }

    /** Forgets what was fetched for the item. */
    public abstract void reset();

    public abstract BaseMediaItem duplicate();
}
