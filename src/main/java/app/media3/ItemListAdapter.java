/*
 * Adapts a list of media items for a RecyclerView, with an optional text filter, one highlighted
 * row and partial row updates. sourceItems holds the full list and filteredItems2 holds the last
 * non-empty filter result. getCurrentItems prefers the filtered list, and most index lookups go
 * through it; notifyStateChanged reads the two fields directly. Row updates pass a small negative
 * payload that bindPayload offers to the holder's onItemLongPressed, with a full bind when the
 * holder declines it. setItems resets the filter and the highlight whenever the data is replaced.
 */
package app.media3;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.s_2;

import java.util.List;

import app.cache.MediaItem;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.content.AppUtils;
import app.content.EntryList;
import app.feed.ads.DispatchTask;
import app.list.BaseSelectionAdapter;
import app.list.ItemViewHolder;
import app.base.PlaybackController;
import app.cache.PlayerBaseActivity;
import app.media.bluetooth.MediaTrack;
import app.trace.LogWriter;
import app.player.ui2.PlaylistDetailActivity;
import util.nativestrings.NativeStrings;

public abstract class ItemListAdapter extends BaseSelectionAdapter {
    /**
     * Full, unfiltered list; replaced by setItems.
     */
    public EntryList sourceItems;
    /**
     * Null means no filter is active, and getCurrentItems then falls back to sourceItems.
     */
    public EntryList filteredItems2;
    /**
     * Static, so one flag is shared by every adapter; startLoading sets it and starts a thread
     * only while it is false.
     */
    public static volatile boolean loading = false;
    /**
     * Index of the highlighted row in the current list, or -1 for none; set by highlight and
     * cleared by the change notifications.
     */
    public int highlightedPosition;

    public ItemListAdapter(String simpleName, String logTag, PlayerBaseActivity listener, EntryList entries, int lastPosition, SparseIntArray payloadFlags) {
        super(simpleName, logTag, listener, entries, lastPosition, payloadFlags);

        // Initialize scales
        this.selectedScale = 0.8f;
        this.normalScale = 1.0f;
        this.selectedScaleY = 0.8f;
        this.normalScaleY = 1.0f;

        // Initialize pivot points
        this.pivotX = listener.isRtl() ? 0.7f : 0.3f;
        this.pivotY = 0.5f;
        sourceItems = entries;

        PlaybackController controller = NetworkApplication.instance.playbackController;
        if (controller.isServiceBound()) {
            controller.getCurrentItem();
        }
        this.highlightedPosition = -1;
    }

    @Override
    public void initAdapter() {
        // Replaces the base initialisation with only setting lastPosition to 1.
        this.lastPosition = 1;
    }

    @Override
    public final void applyFilter(String query) {
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
        super.applyFilter(query);
        // After the base filter runs, a query that equals the decoded constant while something is
        // playing makes play reload the current item with the filtered list as its queue.
        if (query != null && query.equals(NativeStrings.getInstance().decodeString(""))) {
            PlaybackController controller = NetworkApplication.instance.playbackController;
            if (controller.isPlaying()) {
                this.play(controller.getCurrentItem());
            }
        }
    }

    public final void notifyRemoved(MediaItem item) {
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}));
        if (item == null) {
            return;
        }
        EntryList items = this.getCurrentItems();
        int indexOf = items.indexOf(item);
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}) + indexOf);
        if (indexOf >= 0) {
            LogWriter.write(this.logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}));
            AppUtils.logLong(this.simpleName, NativeStrings.getInstance().decodeInts(new int[]{}));
            this.notifyItemChanged(indexOf, -4);
        }
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
        // A highlight still inside the list is refreshed with payload -2 and then cleared; a
        // highlight index at or past the end is left as it is.
        if (this.highlightedPosition >= 0) {
            if (this.highlightedPosition < this.getCurrentItems().size()) {
                LogWriter.write(this.logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}));
                this.notifyItemChanged(this.highlightedPosition, -2);
                this.highlightedPosition = -1;
            }
        }
    }

    public void bindPayload(ItemViewHolder vh, int position, List<Object> payloads) {
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeString("") + position + NativeStrings.getInstance().decodeInts(new int[]{}) + payloads);
        // A missing or empty payload list means a full rebind. Otherwise only the first payload is
        // offered to the holder, and a false return still falls back to the full bind.
        if (payloads == null || payloads.size() <= 0) {
            super.onBindViewHolder(vh, position, payloads);
        } else {
            EntryList items = this.getCurrentItems();
            MediaItem item = (MediaItem) items.get(position);
            boolean handled = vh.onItemLongPressed(payloads.get(0), item);
            if (!handled) {
                super.onBindViewHolder(vh, position, payloads);
            }
        }
    }

    public final void highlight(MediaItem item) {
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}));
        // Records the item's position so that onItemChanged or notifyRemoved can later refresh
        // that row and clear the highlight.
        int indexOf = this.getCurrentItems().indexOf(item);
        this.highlightedPosition = indexOf;
        this.notifyItemChanged(indexOf, -6);
    }

    /**
     * Follows the same flow as notifyRemoved but sends payload -1 for the changed row; a highlight
     * still in range is refreshed with -2 and cleared.
     */
    public final void onItemChanged(MediaItem item) {
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}));
        if (item == null) {
            return;
        }
        EntryList items = this.getCurrentItems();
        int indexOf = items.indexOf(item);
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeString("") + indexOf);
        if (indexOf >= 0) {
            LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
            this.notifyItemChanged(indexOf, -1);
        }
        int i2 = this.highlightedPosition;
        if (i2 >= 0) {
            if (i2 < this.getCurrentItems().size()) {
                LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
                this.notifyItemChanged(this.highlightedPosition, -2);
                this.highlightedPosition = -1;
            }
        }
    }

    public final void refreshFromSource(MediaItem item) {
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
        // Items absent from the current, possibly filtered, list are ignored.
        int indexOf = this.getCurrentItems().indexOf(item);
        if (indexOf >= 0) {
            this.notifyItemChanged(indexOf, -7);
        }
    }

    /**
     * Each holder receives this adapter and a view produced by inflateView.
     */
    public TransferItemViewHolder createHolder(ViewGroup parent, int viewType) {
        return new TransferItemViewHolder(this, this.inflateView(parent));
    }

    @Override
    public void updateItems(int type, EntryList entries) {
        // Always animates; setItems also drops any active filter and highlight.
        this.setItems(type, entries, true);
    }

    public void play(MediaItem playlist) {
        // The filtered list is passed as the queue argument, and it is null when no filter is
        // active.
        NetworkApplication.instance.playbackController.load(null, playlist, this.filteredItems2, false);
    }

    public void startLoading(MediaItem item) {
        AppUtils.logLong(this.simpleName, NativeStrings.getInstance().decodeBytes(new byte[]{}) + this);
        // Only one DispatchTask thread, with code 7, starts while the flag is false; this method
        // sets the flag and never clears it.
        if (!loading) {
            loading = true;
            LogWriter.write(this.logTag, NativeStrings.getInstance().decodeString(""));
            new Thread(new DispatchTask(this, 7)).start();
        }
    }

    public final void scrollToItem(MediaItem item) {
        EntryList l = this.getCurrentItems();
        int index = l.indexOf(item);
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[]{}) + index);
        if (index >= 0) {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                // RecyclerView throws IllegalStateException when notifyItemChanged is called
                // during a layout pass, so in that case the update for the same index is posted
                // instead.
                if (!recyclerView.isComputingLayout()) {
                    LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
                    this.notifyItemChanged(index, -8);
                    return;
                }
                // Defer the update until the RecyclerView has finished its layout pass
                Runnable task = new s_2(this, index, 8);
                this.recyclerView.post(task);
            }
        }
    }

    public final void notifyStateChanged(MediaItem item, boolean pause) {
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
        if (item == null) {
            return;
        }
        int index;
        // Uses the same preference as getCurrentItems. For example, an item at index 2 gets
        // payload -9 when pause is true and -3 when it is false.
        if (this.filteredItems2 != null) {
            LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[]{}) + this.filteredItems2.size());
            index = this.filteredItems2.indexOf(item);
        } else {
            LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[]{}) + this.sourceItems.size());
            index = this.sourceItems.indexOf(item);
        }
        if (index >= 0) {
            LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
            this.notifyItemChanged(index, pause ? -9 : -3);
        }
    }

    @Override
    public void onClick(View view) {

        // For a view that is no longer bound this returns -1, so the get below throws; the catch
        // then rebuilds the list from createItems instead of acting on the click.
        int position = this.recyclerView.getChildAdapterPosition(view);
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeString("") + position);

        MediaItem data;
        try {
            data = (MediaItem) getCurrentItems().get(position);
        } catch (Exception e) {
            LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
            this.setItems(1, this.createItems(), true);
            e.printStackTrace();
            return;
        }

        // With no selection active, a click opens or plays the item; while items are being
        // selected, it toggles that item instead.
        if (this.selectedItems == null) {
            // Type 11 items are stored in session slot 4 and then open PlaylistDetailActivity with
            // request code 12, bypassing playback.
            if (data.type == 11) {
                LogWriter.write(this.logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}));
                Intent intent = new Intent(this.listener, PlaylistDetailActivity.class);
                NetworkApplication.instance.setSession(4, data);
                this.listener.launchForResult(12, intent);
                return;
            }
            LogWriter.write(this.logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}));

            PlaybackController controller = NetworkApplication.instance.playbackController;
            // Playback starts only while the service is bound; otherwise the click has no further
            // effect.
            if (controller.isServiceBound()) {
                this.play(data);
                controller.switchTo(data);
            }
        } else {
            LogWriter.write(this.logTag, NativeStrings.getInstance().decodeString(""));
            this.toggleSelection(view, data);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        bindPayload((ItemViewHolder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    @Override
    public final void setItems(int lastPosition, EntryList id, boolean animate) {
        // Replacing the data clears the filter and the highlight before the base class takes the
        // new list, so old indices are not reused.
        this.sourceItems = id;
        this.filteredItems2 = null;
        this.highlightedPosition = -1;
        super.setItems(lastPosition, id, animate);
    }

    @Override
    public final EntryList getCurrentItems() {
        return this.filteredItems2 != null ? this.filteredItems2 : this.sourceItems;
    }

    @Override
    public final void onResumeHook() {
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
        // Only writes log entries; no adapter state changes.
        this.logSnapshot();
    }

    @Override
    public EntryList filterItems(String category) {
        StringBuilder builder = new StringBuilder();
        android.support.v4.media.d_2.y("", builder);
        LogWriter.write(this.logTag, builder.append(this.sourceItems != null ? (Object) Integer.valueOf(this.sourceItems.size()) : (Object) NativeStrings.getInstance().decodeBytes(new byte[]{})).toString());
        // An empty category or a missing source list clears the filter and returns null. Otherwise
        // names, and for MediaTrack items the category as well, are lowercased and tested for
        // containing the query as passed. For example, query "hit" matches a name "Top Hits".
        if (category.length() > 0 && this.sourceItems != null) {
            EntryList filtered = new EntryList();
            for (int i = 0; i < this.sourceItems.size(); i++) {
                String name = ((MediaItem) this.sourceItems.get(i)).displayName.toLowerCase();
                String secondary = NativeStrings.getInstance().decodeString("");
                if (this.sourceItems.get(i) instanceof MediaTrack) {
                    secondary = ((MediaItem) this.sourceItems.get(i)).category.toLowerCase();
                }
                if (name.contains(category) || (!secondary.isEmpty() && secondary.contains(category))) {
                    filtered.add((MediaItem) this.sourceItems.get(i));
                }
            }
            // The result becomes the active filter and is also returned to the caller.
            this.filteredItems2 = filtered;
            return filtered;
        }
        this.filteredItems2 = null;
        return null;
    }

    public final void logSnapshot() {
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
    }
}
