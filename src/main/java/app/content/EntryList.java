/*
 * ArrayList of MediaItem with capacity, copy and empty constructors; get is overridden only to
 * delegate to the base and is marked final.
 */
package app.content;

import java.util.ArrayList;

import app.cache.MediaItem;

public final class EntryList extends ArrayList<MediaItem> {

    public EntryList(int capacity) {
        super(capacity);
    }

    public EntryList(EntryList presetList) {
        super(presetList);
    }

    public EntryList() {
        super();
    }

    @Override
    public final MediaItem get(int index) {
        return super.get(index);
    }

}
