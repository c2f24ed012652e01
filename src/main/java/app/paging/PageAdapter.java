/*
 * List adapter with two modes fixed by its constructor. The media-item constructor sets mode2 to
 * 1: it lists what the library returns for one item, starts a background thread with a task over
 * the library, and plays within that item. The page constructor, used by BasePageView.inflateView,
 * sets mode2 to 0, defers to ItemListAdapter and starts with an empty list. Each override checks
 * mode2 first. In item mode, code-1004 updates are filtered to tracks of the item, and every
 * accepted update clears the library listener's result and then calls play(null).
 */
package app.paging;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.MediaItem;
import app.cache.PlayerBaseActivity;
import app.content.EntryList;
import app.content.MusicLibrary;
import app.media.bluetooth.MediaTrack;
import app.media2.UriHelper;
import app.media3.CodeMapper;
import app.media3.ItemListAdapter;
import app.media3.TransferItemViewHolder;
import app.overlay.TaskDispatcher;
import app.promo.PromoPresenter;

import ads.banner.controller.MainActivityBase;

import dynamite.loader.MediaFileManager;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.NativeStrings;

import app.work.QueryCallbackRecord;

public final class PageAdapter extends ItemListAdapter {
    /**
     * Holds the MediaItem in item mode or the owning BasePageView in page mode; the MediaItem
     * casts below run only when mode2 is nonzero.
     */
    public final Object source;
    public final int mode2;

    public PageAdapter(PlayerBaseActivity activity, MediaItem mediaItem) {
        // Type-11 items use view type 6 and all others use 3; viewType is set to the same value
        // again at the end.
        super("",
                "",
                activity,
                new EntryList(),
                mediaItem.type == 11 ? 6 : 3,
                null);
        mode2 = 1;
        source = mediaItem;
        StringBuilder builder = new StringBuilder().append(logTag);
        logTag = CodeMapper.appendDecoded(NativeStrings.getInstance(), new byte[]{}, builder);

        MediaFileManager.getInstance();
        // Only type-4 items switch the inherited mode to 1.
        if (mediaItem.type == 4) {
            mode = 1;
        }
        simpleName = PageAdapter.class.getSimpleName();
        MusicLibrary library = presenter.library;
        simpleName = PageAdapter.class.getSimpleName();
        // The library is read before the thread starts and is handed to the task together with
        // this adapter.
        Thread thread = new Thread(new TaskDispatcher(18, this, library));
        thread.setName(NativeStrings.getInstance().decodeString(""));
        thread.start();

        viewType = mediaItem.type == 11 ? 6 : 3;
    }

    public PageAdapter(BasePageView basePageView,
                       MainActivityBase mainActivityBase,
                       EntryList entryList,
                       SparseIntArray sparseIntArray) {
        super("",
                "",
                mainActivityBase,
                entryList,
                3,
                sparseIntArray);
        mode2 = 0;
        source = basePageView;

    }

            /**
             * Returns 0 in page mode; in item mode it returns 118 for view type 6 and 119
             * otherwise.
             */
            @Override
            public final int getLayoutRes() {
                return (mode2 != 0 ? viewType == 6 ? 118
                        : 119 : 0);
            }


            @Override
            public final void dispatchUpdate(MediaItem mediaItem, int i, int i2, String str) {
                if (mode2 == 0) {
            super.dispatchUpdate(mediaItem, i, i2, str);
            return;
        }
        // For code 1004 only tracks (type 3) pass, and only when the track's albumId matches a
        // type-0 source's id, its artistId matches a type-2 source's id, or its parent directory
        // equals a type-1 source's path. For example, a track with albumId 7 passes for a type-0
        // source with id 7. Other codes, or a null item, pass straight through.
        if (i == 1004 && mediaItem != null) {
            if (mediaItem.type != 3) {
                return;
            }
            MediaItem current = (MediaItem) source;
            if (current.type != 0 || current.id != ((MediaTrack) mediaItem).albumId) {
                if (current.type != 2 || current.id != ((MediaTrack) mediaItem).artistId) {
                    MediaFileManager.getInstance();
                    if (current.type != 1 || !current.path.equals(UriHelper.getParentDirectory(((MediaTrack) mediaItem).path)))
                        return;
                }
            }
        }
        super.dispatchUpdate(mediaItem, i, i2, str);
        // After the base update, the library listener's result list is emptied and its reference
        // set to null.
        QueryCallbackRecord cacheFile = NetworkApplication.instance.library.mediaListener;
        if (cacheFile != null) {
            EntryList records = (EntryList) cacheFile.result;
            if (records != null) {
                records.clear();
            }
            cacheFile.result = null;

        }

        // In item mode this hands the source, no chosen track and filteredItems2 to the playback
        // controller.
        play(null);
            }


            @Override
            public final EntryList createItems() {
                if (mode2 == 0) {
                    return new EntryList();
                }
                // Item mode queries the library for the source's entries and keeps the result in
                // sourceItems as well as returning it.
                sourceItems = presenter.library.queryItems((MediaItem) source, null);

                return sourceItems;

    }


            @Override
            public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                // Page mode uses createHolder, which in that mode falls back to the base holder.
                if (mode2 == 0) {
                    return createHolder(viewGroup, i);
                }
                return new PromoPresenter(this, inflateView(viewGroup));
            }

            @Override
            public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
                // Page mode binds nothing; item mode uses the base binding.
                if (mode2 == 0) {
                    return;
                }
                super.onBindViewHolder(holder, i);
            }

            @Override
            public final void play(MediaItem item) {
                if (mode2 == 0) {
                    super.play(item);
                    return;
                }
                NetworkApplication.instance.playbackController.load((MediaItem) source, item, filteredItems2, true);

    }

            @Override
            public final TransferItemViewHolder createHolder(ViewGroup viewGroup, int i) {
                if (mode2 == 0) {
                    return super.createHolder(viewGroup, i);
                }
                return new PromoPresenter(this, inflateView(viewGroup));

    }

            /**
             * Blocks the calling thread for 50 ms and then runs a task for the item through
             * listener.runOnUiThread. An interrupt during the wait is rethrown as an unchecked
             * exception.
             */
            public final void updateAfterDelay(MediaItem item) {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
                throw new RuntimeException(e);
        }
        TaskDispatcher task = new TaskDispatcher(19, this, item);
        listener.runOnUiThread(task);
    }

}
