/*
 * Wraps a MediaItem together with list and display state such as selection, expansion, offset,
 * count and a badge tag; isSupported asks the shared MediaFileManager whether the source is a
 * media type.
 */
package app.cache;

import java.util.ArrayList;

import dynamite.loader.MediaFileManager;

public final class ListHolder {

    public final MediaItem source;
    public ArrayList items;
    public boolean selected = false;
    public boolean expanded = false;
    public int offset;
    public int count;
    public boolean highlighted = false;
    public boolean countHidden = false;
    public Integer badgeTag;

    public final boolean isSupported() {
        return MediaFileManager.getInstance().isMediaType(source);
    }

    public ListHolder(MediaItem source) {
        this.source = source;
    }

    public ListHolder(MediaItem source, ArrayList items) {
        this(source);
        this.items = items;
    }
}
