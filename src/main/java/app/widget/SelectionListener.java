package app.widget;

import app.cache.MediaItem;

/**
 * Selection and item-update calls a list adapter takes from its host screen.
 */
public interface SelectionListener {

    void selectAll();

    void clearSelection();

    boolean hasSelection();

    void onItemChanged(int position, int updateType, MediaItem mediaItem);

    void notifyItem(MediaItem mediaItem, int updateType, String debugTag);
}
