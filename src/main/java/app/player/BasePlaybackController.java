/*
 * Base for a paged list view that keeps its item adapter in step with the app-wide playback
 * controller. It registers itself as a playback listener when constructed, unregisters in release
 * and reloadData, and registers again in logItemCount. Events that arrive while it is unregistered
 * are missed, so reloadData sets needsRefresh and the next logItemCount does a full
 * notifyDataSetChanged instead of updating a single item. onPlaybackEvent turns event codes into
 * adapter calls.
 */
package app.player;

import android.util.SparseIntArray;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content.PagerAdapterImpl;

import app.paging.BasePageView;

import app.trace.LogWriter;

import app.media3.ItemListAdapter;

import app.media3.PlaybackEventListener;

import ads.banner.controller.MainActivityBase;

import app.cache.MediaItem;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.NativeStrings;

import app.ui.layout.linear.PlainLinearLayoutManager;

public abstract class BasePlaybackController extends BasePageView implements PlaybackEventListener {

    public boolean needsRefresh = false;

    public BasePlaybackController(MainActivityBase mainActivityBase, PagerAdapterImpl pagerAdapterImpl, int type, String tag, SparseIntArray scrollPositions, boolean isPlaybackData) {
        super(mainActivityBase, pagerAdapterImpl, type, tag, scrollPositions, isPlaybackData);

        NetworkApplication.instance.playbackController.addListener(this);
    }

    @Override
    public void release() {

        String message = NativeStrings.getInstance().decodeBytes(new byte[] {});
        LogWriter.write(tag, message);

        // The adapter snapshot is logged before super.release() runs; the listener is removed only
        // after it.
        if (adapter != null) {
            ((ItemListAdapter) adapter).logSnapshot();
        }

        super.release();
        NetworkApplication.instance.playbackController.removeListener(this);
    }

    @Override
    public final LinearLayoutManager getLayoutManager() {
        // The layout manager is created once, vertical, and cached in the inherited field.
        if (layoutManager == null) {
            layoutManager = new PlainLinearLayoutManager();
            layoutManager.setOrientation(RecyclerView.VERTICAL);
        }
        return layoutManager;
    }

    @Override
    public void reloadData() {
        // the adapter is refreshed in full on the next logItemCount()
        needsRefresh = true;
        String message = NativeStrings.getInstance().decodeInts(new int[] {});
        LogWriter.write(tag, message);

        // Stops listening until logItemCount; the adapter cast below has no null check, unlike
        // release.
        NetworkApplication.instance.playbackController.removeListener(this);
        if (NetworkApplication.instance.playbackController.hasCurrentItem()) {
            ((ItemListAdapter) adapter).notifyStateChanged(NetworkApplication.instance.playbackController.getCurrentItem(), true);
        }
    }

    @Override
    public void logItemCount() {

        String message = NativeStrings.getInstance().decodeInts(new int[] {});
        LogWriter.write(tag, message);

        // Listening resumes before the refresh; a pending full refresh takes precedence over
        // updating only the current item.
        NetworkApplication.instance.playbackController.addListener(this);
        if (needsRefresh) {
            adapter.notifyDataSetChanged();
            needsRefresh = false;
        }
        else if (NetworkApplication.instance.playbackController.hasCurrentItem()) {
            ((ItemListAdapter) adapter).onItemChanged(NetworkApplication.instance.playbackController.getCurrentItem());
        }
    }

    @Override
    public final void onPlaybackEvent(MediaItem mediaItem, int eventFilter) {

        String message = (NativeStrings.getInstance().decodeString("") + eventFilter);
        LogWriter.write(tag, message);

        // Adapters that are not ItemListAdapter ignore every event.
        if (adapter != null && adapter instanceof ItemListAdapter) {
            ItemListAdapter itemListAdapter = (ItemListAdapter) adapter;

            switch (eventFilter) {
                case 4:
                    itemListAdapter.startLoading(mediaItem);
                    break;

                case 1:
                    // Only items whose type matches this page's type are updated.
                    if (mediaItem.type == type) {
                        itemListAdapter.onItemChanged(mediaItem);
                    }
                    break;

                case 6:
                    itemListAdapter.highlight(mediaItem);
                    break;

                case 2:
                    itemListAdapter.refreshFromSource(mediaItem);
                    break;

                case 3:
                case 7:
                    itemListAdapter.notifyStateChanged(mediaItem, false);
                    break;

                case 9:
                    try {
                        // A ClassCastException from scrolling is dropped; codes without a case,
                        // such as 5 or 8, do nothing.
                        itemListAdapter.scrollToItem(mediaItem);
                    } catch (ClassCastException e) {
                        // ignored
                    }
                    break;

                case 10:
                    itemListAdapter.notifyRemoved(mediaItem);
                    break;
            }
        }
    }
}
