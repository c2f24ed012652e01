package app.ui;

import android.util.SparseIntArray;

import ads.banner.controller.MainActivityBase;

import app.content.EntryList;
import app.content.MusicLibrary;
import app.media3.ItemListAdapter;

/**
 * The list of one of the library's menu pages; kind says which of the library's lists it shows:
 * 0 the tracks, 1 the recent songs, 2 the playlists, 3 the artists, 4 the favorites.
 */
public final class MenuSelectionAdapter extends ItemListAdapter {
    public final int kind;

    public MenuSelectionAdapter(MainActivityBase host, SparseIntArray selection, int kind) {
        super("", "", host, new EntryList(), 3, selection);
        this.kind = kind;
        setItems(3, createItems(), false);
    }

    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public EntryList createItems() {
        MusicLibrary library = presenter.library;
        EntryList list;
        switch (kind) {
            case 0:
                list = library.tracks;
                break;
            case 1:
                list = library.recentSongs;
                break;
            case 2:
                list = library.playlists;
                break;
            case 3:
                list = library.artists;
                break;
            default:
                list = library.favorites;
                break;
        }
        sourceItems = list != null ? list : new EntryList();
        return sourceItems;
    }

    /** A playlist's row opens its screen (PlayerBaseActivity.launchPlayer); other rows play as the songs' do. */
    @Override
    public void onClick(android.view.View view) {
        app.cache.MediaItem item = getItemAt(1, view);
        if (kind == 2 && item != null && selectedItems == null) listener.launchPlayer(item);
        else super.onClick(view);
    }
}
