/*
 * Backs a RecyclerView list of MediaItem entries that can be narrowed by a text filter and
 * switched into a multi-select mode by long-pressing an item. Subclasses supply the layout, setup
 * and the item source (createItems), while this class reads from the filtered list when a filter
 * is set and from the full list otherwise. External change notices enter through notifyItem or
 * dispatchUpdate, which rebuild the list and then pick a targeted notify call or a posted full
 * refresh, deferring the work to the RecyclerView's queue whenever a layout pass is running.
 * Selection state lives in selectedItems: null means normal mode, where a click opens the player,
 * and non-null means selection mode, where a click toggles the item and scales its check view. The
 * RecyclerView reference is captured on the first inflateView call, which must happen before
 * selectAll, clearSelection, getItemAt or the click handlers run.
 */
package app.list;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.support.v4.media.d_2;

import app.text.TextBuffer;

import app.overlay.TaskDispatcher;

import app.stats.StatsReporter;

import app.cache.PlayerBaseActivity;
import app.cache.MediaItem;

import app.content.EntryList;
import app.content.AppUtils;

import app.trace.LogWriter;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.NativeStrings;

import app.media3.CodeMapper;

import app.gallery.CheckAnimationListener;

import app.widget.SelectionListener;

public abstract class BaseSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener, SelectionListener {

    /**
     * Refresh reason codes; postUpdate only logs and records them, so their values change nothing
     * in the refresh itself.
     */
    private static final int REFRESH_RELOADED = 111117;
    /**
     * Layout names passed to AppUtils.inflateLayoutFrom; the fallback is used only when inflating
     * the primary one runs out of memory.
     */
    public final String primaryLayout;
    public final String fallbackLayout;
    /**
     * Update type codes accepted by dispatchUpdate; any other value takes the default branch that
     * posts a full refresh.
     */
    private static final int UPDATE_REFRESH = 1002;
    private static final int UPDATE_FULL = 1003;
    public static final int UPDATE_INSERT = 1004;
    public static final int UPDATE_CHANGE = 1005;
    public static final int UPDATE_BIND = 1006;
    public static final int UPDATE_SAFE_MOVE = 1007;
    public static final int UPDATE_REMOVE = 1008;
    protected static final int REFRESH_DEFAULT = 1111115;
    private static final int REFRESH_DETACHED = 111112;
    protected static final int REFRESH_MISSING = 111118;
    private static final int REFRESH_DETACHED_RETRY = 111113;
    private static final int REFRESH_FILTERED = 111111;
    private static final int REFRESH_SAFE_MOVE = 111115;
    private static final int REFRESH_UNKNOWN_POSITION = 1111117;
    public final NetworkApplication presenter;
    public int mode;
    /**
     * Null while not in selection mode; the code sets it back to null whenever the last item is
     * deselected, so hasSelection reports false again.
     */
    public EntryList selectedItems;
    /**
     * Result of the last applyFilter call; null means no filter, and every position-based method
     * then reads from items instead.
     */
    public EntryList filteredItems;
    public int viewType;
    public int lastPosition;
    public EntryList items;
    public String logTag;
    /**
     * Supplied by the caller and keyed by viewType; bindItem writes the first fully visible
     * position here, or removes the entry when a child view is missing.
     */
    public final SparseIntArray scrollPositions;
    public final PlayerBaseActivity listener;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public int selectLimit;
    public String simpleName;
    /**
     * Scale values for the check view: unselected is 1.0 and selected is 0.7 on both axes, with
     * pivots at the centre of the view (0.5, 0.5 relative to itself).
     */
    public float selectedScale;
    public float normalScale;
    public float selectedScaleY;
    public float normalScaleY;
    public float pivotX;
    public float pivotY;

    /**
     * initAdapter runs before scrollPositions is assigned, so a subclass reading that field inside
     * initAdapter sees null; logTag is also replaced after this call by one that ends with the
     * viewType.
     */
    public BaseSelectionAdapter(String primaryLayout, String fallbackLayout,
                                PlayerBaseActivity listener, EntryList items,
                                int viewType, SparseIntArray positions) {
        this.mode = 0;
        this.lastPosition = -1;
        this.presenter = NetworkApplication.instance;
        this.filteredItems = null;
        this.selectLimit = -1;
        this.selectedScale = 0.7f;
        this.normalScale = 1.0f;
        this.selectedScaleY = 0.7f;
        this.normalScaleY = 1.0f;
        this.pivotX = 0.5f;
        this.pivotY = 0.5f;
        this.logTag = NativeStrings.getInstance().decodeInts(new int[]{});
        this.simpleName = getClass().getSimpleName();
        this.viewType = viewType;
        this.items = items;
        this.primaryLayout = primaryLayout;
        this.fallbackLayout = fallbackLayout;
        this.listener = listener;
        initAdapter();
        scrollPositions = positions;
        logTag = NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeInts(new int[]{})) + viewType;
        TextBuffer.getInstance().appendEntry(NativeStrings.getInstance().decodeBytes(new byte[]{}) + System.currentTimeMillis() + NativeStrings.getInstance().decodeBytes(new byte[]{}));
    }

    public abstract int getLayoutRes();

    public abstract void initAdapter();

    public abstract EntryList createItems();

    public void onPrepare() {
    }

    public void onAttachHook() {
    }

    public void onResumeHook() {
    }

    public void onPauseHook() {
    }

    /**
     * Swaps in a new list and drops any filter, so positions refer to itemList afterwards; pass
     * notify as false only when the caller will refresh the view itself.
     */
    public void setItems(int type, EntryList itemList, boolean notify) {
        LogWriter.write(logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}) + type + NativeStrings.getInstance().decodeInts(new int[]{}) + itemList.size());
        TextBuffer.getInstance().appendEntry(NativeStrings.getInstance().decodeBytes(new byte[]{}) + type + NativeStrings.getInstance().decodeString(""));
        this.items = itemList;
        this.filteredItems = null;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Case-insensitive substring match on displayName; for example, the query "Rock" keeps "Hard
     * rock" and drops "Jazz". An empty or null query, or no items yet, returns null, which
     * applyFilter stores as "no filter".
     */
    public EntryList filterItems(String query) {
        LogWriter.write(logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}) + (items == null ? NativeStrings.getInstance().decodeInts(new int[]{}) : items.size()));
        if (query == null || query.length() <= 0 || items == null) {
            return null;
        }

        String lowerQuery = query.toLowerCase();
        EntryList result = new EntryList();

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).displayName.toLowerCase().contains(lowerQuery)) {
                result.add(items.get(i));
            }
        }

        return result;
    }

    /**
     * Replacing the filtered list changes every position at once, so a full refresh is posted
     * instead of per-item notifications.
     */
    public void applyFilter(String query) {
        filteredItems = filterItems(query);
        postUpdate(REFRESH_FILTERED);
    }

    public void detach() {
        LogWriter.write(logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
        clearSelection();
    }

    /**
     * Reads from whichever list is showing and returns -1 for a position at or beyond its end
     * instead of throwing.
     */
    @Override
    public final long getItemId(int position) {
        if (filteredItems == null) {
            return items == null || items.size() <= position ? -1 : items.get(position).id;
        }
        return filteredItems.size() <= position ? -1 : filteredItems.get(position).id;
    }

    /**
     * Does nothing unless selection mode is already on. Only visible children are animated, and
     * only those without a tag under the fixed key; rows bound later are not scaled here.
     */
    @Override
    public final void selectAll() {
        LogWriter.write(logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}));

        if (selectedItems == null) return;

        selectedItems.clear();

        for (MediaItem item : getCurrentItems()) {
            selectedItems.add(item);
        }

        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);

            Object tagObj = child.getTag(2131362753);
            if (tagObj == null) {
                animateScale(child, 300, normalScale, selectedScale, normalScaleY, selectedScaleY, pivotX, pivotY);
            }
        }

        // The last argument is true only when a positive select limit is set.
        listener.showPanel(null, selectedItems, selectLimit > 0);
    }

    @Override
    public final void onItemChanged(int position, int updateType, MediaItem mediaItem) {
        LogWriter.write(logTag, NativeStrings.getInstance().decodeString(""));
        notifyItem(mediaItem, updateType, NativeStrings.getInstance().decodeString(""));
    }

    /**
     * Scales back visible children that carry a tag under the fixed key, leaves selection mode,
     * and hides the panel (8 is View.GONE) even when no selection existed.
     */
    @Override
    public final void clearSelection() {
        LogWriter.write(logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}));

        if (selectedItems != null) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);

                Object tagObj = child.getTag(2131362753);
                if (tagObj != null) {
                    animateScale(child, 300, selectedScale, normalScale, selectedScaleY, normalScaleY, pivotX, pivotY);
                }
            }

            selectedItems.clear();
            selectedItems = null;
        }

        listener.panelLayout.setVisibility(8);
    }

    @Override
    public final boolean hasSelection() {
        return selectedItems != null;
    }

    /**
     * Every holder is cast to ItemViewHolder, so subclasses must create that type; for viewType 5
     * no task is posted on attach.
     */
    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        LogWriter.write(logTag, NativeStrings.getInstance().decodeString(""));

        if (this.viewType != 5) {

            itemViewHolder.itemView.post(new TaskDispatcher(8, BaseSelectionAdapter.this, itemViewHolder));
        }
    }

    /**
     * If the primary layout throws OutOfMemoryError, a garbage collection is requested and the
     * fallback layout is inflated; an error from the fallback inflation is not caught.
     */
    public final View inflateView(ViewGroup parent) {
        View inflated;

        try {
            inflated = AppUtils.inflateLayoutFrom(listener, primaryLayout, parent, false);
        } catch (OutOfMemoryError oom) {
            System.gc();
            inflated = AppUtils.inflateLayoutFrom(listener, fallbackLayout, parent, false);
        }

        // Assign recycler view reference if not already set
        if (recyclerView == null) {
            recyclerView = (RecyclerView) parent;
        }

        return inflated;
    }


    /**
     * Maps a clicked view to its item through its adapter position in the current list. Any
     * exception, such as a view with no valid position, is caught: the list sizes, view type,
     * child count, contexts and selection size are logged and sent to StatsReporter with code 269,
     * and null is returned. touchType is 1 for a click and 2 for a long press and only appears in
     * that report.
     */
    public final MediaItem getItemAt(int touchType, View itemView) {
        int position = recyclerView.getChildAdapterPosition(itemView);

        LogWriter.write(logTag, NativeStrings.getInstance().decodeString("") + position);

        MediaItem result = null;

        try {
            result = getCurrentItems().get(position);
        } catch (Exception ex) {
            AppUtils.logDebugTrace(ex);

            Object fallback = NativeStrings.getInstance().decodeBytes(new byte[]{});

            Object itemsSize = BaseSelectionAdapter.this.items == null
                    ? fallback
                    : BaseSelectionAdapter.this.items.size();

            Object filteredSize = BaseSelectionAdapter.this.filteredItems == null
                    ? fallback
                    : BaseSelectionAdapter.this.filteredItems.size();

            StringBuilder builder = new StringBuilder()
                    .append(NativeStrings.getInstance().decodeBytes(new byte[]{}))
                    .append(itemsSize)
                    .append(NativeStrings.getInstance().decodeString(""))
                    .append(filteredSize)
                    .append(NativeStrings.getInstance().decodeString(""))
                    .append(viewType);

            StringBuilder detailsBuilder = builder
                    .append(d_2.s(NativeStrings.getInstance(), new int[]{}, builder, position)
                            .decodeInts(new int[]{}))
                    .append(simpleName)
                    .append(NativeStrings.getInstance().decodeInts(new int[]{}))
                    .append(recyclerView.getChildCount())
                    .append(NativeStrings.getInstance().decodeInts(new int[]{}))
                    .append(recyclerView.getContext())
                    .append(NativeStrings.getInstance().decodeBytes(new byte[]{}))
                    .append(recyclerView.getContext().hashCode())
                    .append(NativeStrings.getInstance().decodeBytes(new byte[]{}))
                    .append(NativeStrings.getInstance().decodeBytes(new byte[]{}))
                    .append(listener)
                    .append(NativeStrings.getInstance().decodeBytes(new byte[]{}))
                    .append(listener.hashCode())
                    .append(NativeStrings.getInstance().decodeBytes(new byte[]{}))
                    .append(NativeStrings.getInstance().decodeInts(new int[]{}));

            Object selectedSize = BaseSelectionAdapter.this.selectedItems == null
                    ? fallback
                    : BaseSelectionAdapter.this.selectedItems.size();

            String message = detailsBuilder
                    .append(selectedSize)
                    .append(NativeStrings.getInstance().decodeInts(new int[]{}))
                    .append(touchType)
                    .toString();

            LogWriter.write(logTag,
                    NativeStrings.getInstance().decodeInts(new int[]{}) + message);

            new StatsReporter().log(269, message);
        }

        return result;
    }

    /**
     * Builds the full list on first use, then returns the filtered list when a filter is active.
     */
    public EntryList getCurrentItems() {
        if (items == null) {
            items = createItems();
        }
        EntryList filterResult = filteredItems;

        if ((filterResult) == null) {
            return items;
        }

        return filterResult;
    }

    /**
     * Handles a change notice for one item. Apart from the insert and refresh types, it is ignored
     * while the list is empty. The list is rebuilt from createItems before any decision, and each
     * branch checks isComputingLayout so that no adapter notification is sent during a layout
     * pass; in that case a runnable is posted to the RecyclerView instead.
     */
    public void dispatchUpdate(MediaItem mediaItem, int updateType, int sourceId, String debugTag) {
        long updateStart = System.currentTimeMillis();

        String updateLabel = new StringBuilder()
                .append(simpleName)
                .append(NativeStrings.getInstance().decodeString(""))
                .append(updateStart)
                .append(NativeStrings.getInstance().decodeInts(new int[]{}))
                .append(mediaItem == null ? NativeStrings.getInstance().decodeString("") : mediaItem.id + NativeStrings.getInstance().decodeInts(new int[]{}) + mediaItem.type)
                .append(NativeStrings.getInstance().decodeInts(new int[]{}))
                .append(viewType)
                .append(NativeStrings.getInstance().decodeString(""))
                .append(items == null ? NativeStrings.getInstance().decodeBytes(new byte[]{}) : items.size())
                .append(NativeStrings.getInstance().decodeInts(new int[]{}))
                .append(updateType)
                .append(NativeStrings.getInstance().decodeString(""))
                .append(sourceId)
                .append(NativeStrings.getInstance().decodeBytes(new byte[]{}))
                .append(recyclerView == null ? NativeStrings.getInstance().decodeBytes(new byte[]{}) : recyclerView.getChildCount())
                .append(NativeStrings.getInstance().decodeBytes(new byte[]{}))
                .append(debugTag)
                .toString();

        LogWriter.write(logTag, NativeStrings.getInstance().decodeString("") + updateLabel);

        TextBuffer.getInstance().appendEntry(updateLabel);

        // 1004 equals UPDATE_INSERT, so an insert into an empty list still gets through.
        if ((items == null || items.size() == 0) && updateType != 1004 && updateType != UPDATE_REFRESH) return;

        // Before any view exists there is nothing to notify per item, so the list is rebuilt and a
        // refresh is posted only if it has entries; a second build is tried once if the first is
        // empty.
        if (recyclerView == null) {
            items = createItems();

            if (items != null && items.size() > 0) {
                postUpdate(REFRESH_DETACHED);
                return;
            }

            items = createItems();

            if (items != null && items.size() > 0) {
                postUpdate(REFRESH_DETACHED_RETRY);
            }
            return;
        }

        items = createItems();

        // The safe-move case is keyed by sourceId rather than by the item: counts are updated on
        // the filtered list (if any) and the full list for this view type before a full refresh.
        if (updateType == UPDATE_SAFE_MOVE) {
            if (recyclerView.isComputingLayout()) {
                recyclerView.post(new ItemInserter(BaseSelectionAdapter.this, sourceId, 0));
            } else {
                LogWriter.write(logTag, NativeStrings.getInstance().decodeInts(new int[]{}));

                EntryList filteredItems=BaseSelectionAdapter.this.filteredItems;
                NetworkApplication presenter=BaseSelectionAdapter.this.presenter;

                if (filteredItems!= null) {

                    presenter.library.updateCount(filteredItems, BaseSelectionAdapter.this.viewType, sourceId);
                }

                presenter.library.updateCount(BaseSelectionAdapter.this.items, BaseSelectionAdapter.this.viewType, sourceId);

                postUpdate(REFRESH_SAFE_MOVE);
            }

            return;
        }

        // A refresh request rebuilds the list once more and posts a full refresh, or defers to a
        // StateUpdater while layout is running.
        if (updateType == UPDATE_REFRESH) {
            LogWriter.write(logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
            if (recyclerView.isComputingLayout()) {
                recyclerView.post(new StateUpdater(BaseSelectionAdapter.this, 0));
            } else {
                LogWriter.write(logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}));
                items = createItems();
                postUpdate(REFRESH_RELOADED);
            }
            return;
        }

        // From here on mediaItem must be non-null. Items are accepted only when their type equals
        // viewType, except that viewType 6 also takes type 11 items.
        if (viewType == 6 && mediaItem.type == 11) {
            LogWriter.write(logTag, NativeStrings.getInstance().decodeString(""));
        } else if (viewType != mediaItem.type) {
            LogWriter.write(logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
            return;
        }

        // The position is looked up in the full list; an item not found there triggers a rebuild
        // and a full refresh instead of a targeted notification.
        int position = items.indexOf(mediaItem);

        if (position < 0) {
            LogWriter.write(logTag, NativeStrings.getInstance().decodeString(""));
            items = createItems();
            postUpdate(REFRESH_MISSING);
            CodeMapper.logMessage("", simpleName);
            return;
        }

        StringBuilder positionLog = new StringBuilder();
        positionLog.append(d_2.s(NativeStrings.getInstance(), new int[]{}, positionLog, position)
                .decodeInts(new int[]{}));
        LogWriter.write(logTag,
                positionLog.append(items == null ? NativeStrings.getInstance().decodeInts(new int[]{}) : items.size()).toString());

        System.currentTimeMillis();

        if (position >= 0) {
            // Removal and full updates share ItemRemover and differ only in its last argument, 0
            // or 1.
            if (updateType == UPDATE_REMOVE) {
                LogWriter.write(logTag, NativeStrings.getInstance().decodeInts(new int[]{}));

                ItemRemover remover = new ItemRemover(BaseSelectionAdapter.this, position, mediaItem, 0);

                if (recyclerView.isComputingLayout()) {
                    recyclerView.post(remover);
                } else {
                    remover.run();
                }

            } else if (updateType == UPDATE_FULL) {
                LogWriter.write(logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}));

                ItemRemover remover = new ItemRemover(BaseSelectionAdapter.this, position, mediaItem, 1);

                if (recyclerView.isComputingLayout()) {
                    recyclerView.post(remover);
                } else {
                    remover.run();
                }

            } else if (updateType == UPDATE_INSERT) {
                LogWriter.write(logTag, NativeStrings.getInstance().decodeInts(new int[]{}));

                if (filteredItems == null) {

                    if (recyclerView == null) {
                        LogWriter.write(logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
                        notifyItemInserted(position);
                    } else if (recyclerView.isComputingLayout()) {
                        recyclerView.post(new ItemInserter(BaseSelectionAdapter.this, position, 1));
                    } else {
                        LogWriter.write(logTag, NativeStrings.getInstance().decodeString(""));
                        notifyItemInserted(position);
                    }

                }

            } else if (updateType == UPDATE_CHANGE) {
                LogWriter.write(logTag, NativeStrings.getInstance().decodeString(""));

                // While a filter is active, the change is notified at the item's position in the
                // filtered list, and not at all if the filter excludes it; for example, an item at
                // index 7 of items and index 2 of the filtered list is notified at 2.
                if (recyclerView.isComputingLayout()) {
                    recyclerView.post(new ItemChanger(BaseSelectionAdapter.this, position, mediaItem, 0));
                } else {
                    LogWriter.write(logTag, NativeStrings.getInstance().decodeInts(new int[]{}));

                    if (filteredItems == null) {
                        notifyItemChanged(position);
                    } else {
                        int filteredIndex = filteredItems.indexOf(mediaItem);
                        if (filteredIndex >= 0) {
                            notifyItemChanged(filteredIndex);
                        }
                    }

                }

            } else if (updateType == UPDATE_BIND) {
                LogWriter.write(logTag, NativeStrings.getInstance().decodeString(""));

                if (recyclerView.isComputingLayout()) {
                    recyclerView.post(new ItemChanger(BaseSelectionAdapter.this, position, mediaItem, 1));
                } else {
                    LogWriter.write(logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}));

                    if (filteredItems == null) {
                        notifyItemChanged(position);
                    } else {
                        int filteredIndex = filteredItems.indexOf(mediaItem);
                        if (filteredIndex >= 0) {
                            notifyItemChanged(filteredIndex);
                        }
                    }

                }

            } else {
                LogWriter.write(logTag, NativeStrings.getInstance().decodeString(""));

                if (recyclerView.isComputingLayout()) {
                    recyclerView.post(new StateUpdater(BaseSelectionAdapter.this, 1));
                } else {
                    LogWriter.write(logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
                    postUpdate(REFRESH_DEFAULT);
                }

            }

        } else {
            LogWriter.write(logTag, NativeStrings.getInstance().decodeString(""));

            if (recyclerView.isComputingLayout()) {
                recyclerView.post(new StateUpdater(BaseSelectionAdapter.this, 2));
            } else {
                LogWriter.write(logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
                postUpdate(REFRESH_UNKNOWN_POSITION);
            }
        }
    }

    /**
     * Entry point for outside callers; it always passes 2000 as the source id.
     */
    @Override
    public final void notifyItem(MediaItem mediaItem, int updateType, String debugTag) {
        dispatchUpdate(mediaItem, updateType, 2000, debugTag);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    /**
     * Before binding, the first fully visible position is saved for this viewType, or removed if
     * any laid-out child is null. The item is read through the holder's current binding position,
     * not the position argument.
     */
    public final void bindItem(ItemViewHolder holder, int position) {
        LogWriter.write(logTag, NativeStrings.getInstance().decodeInts(new int[]{}) + position);

        if (scrollPositions != null && layoutManager != null) {
            boolean viewsNull = false;

            for (int i = 0; i < layoutManager.getChildCount(); i++) {
                View child = layoutManager.getChildAt(i);
                if (child == null) {
                    viewsNull = true;
                    break;
                }
            }

            LogWriter.write(logTag, NativeStrings.getInstance().decodeInts(new int[]{}) + viewsNull + NativeStrings.getInstance().decodeBytes(new byte[]{}) + layoutManager.getChildCount() + NativeStrings.getInstance().decodeString("") + (items == null ? NativeStrings.getInstance().decodeInts(new int[]{}) : items.size()));

            if (viewsNull) {
                scrollPositions.delete(viewType);
            } else {
                scrollPositions.put(viewType, layoutManager.findFirstCompletelyVisibleItemPosition());
            }
        }

        MediaItem item = getCurrentItems().get(holder.getBindingAdapterPosition());
        if (item == null) {
            return;
        }
        // The binding position is written into the item's state field and tagged on the type view
        // so that later code can tell which row the item was bound to.
        int bindingPosition = holder.getBindingAdapterPosition();
        item.state = bindingPosition;

        if ((holder.itemTypeView) != null) {
            holder.itemTypeView.setTag(2131363446, (Object) bindingPosition);
        }

        holder.onItemSelected(item);
    }

    /**
     * Counts the filtered list when one is set, otherwise the full list, and reports 0 before any
     * list exists, without calling createItems.
     */
    @Override
    public int getItemCount() {
        EntryList currentItems = filteredItems;
        if (currentItems == null) {
            currentItems = items;
            if (currentItems == null){
                return 0;
            }
        }
        return currentItems.size();
    }

    public void updateItems(int viewType, EntryList items) {
        setItems(viewType, items, true);
    }

    /**
     * In normal mode a click opens the player for the item; in selection mode it toggles the item
     * instead. A click whose item cannot be resolved is ignored.
     */
    @Override
    public void onClick(View view) {
        MediaItem item = getItemAt(1, view);

        LogWriter.write(logTag, NativeStrings.getInstance().decodeInts(new int[]{}) + (item == null));

        if (item == null) {
            return;
        }

        if ((selectedItems) == null) {
            listener.launchPlayer(item);
        } else {
            toggleSelection(view, item);
        }
    }

    /**
     * Always consumes the long press. The first long press starts selection mode with one item;
     * later ones toggle the pressed item, and removing the last one leaves selection mode.
     */
    @Override
    public boolean onLongClick(View view) {
        LogWriter.write(logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}));

        MediaItem item = getItemAt(2, view);

        LogWriter.write(logTag, NativeStrings.getInstance().decodeInts(new int[]{}) + (item == null));

        if (item == null) {
            return true;
        }

        if ((selectedItems) == null) {
            selectedItems = new EntryList();
        }

        int selectedCount = selectedItems.size();

        if (selectedCount > 0) {
            if (selectedItems.contains(item)) {
                selectedItems.remove(item);

                boolean canSelectMore = selectLimit > 0;
                listener.updatePanel(item, selectedItems, canSelectMore);

                // The early return skips the select-direction animation at the end, so a
                // deselected item only scales back up.
                animateScale(view, 300, selectedScale, normalScale, selectedScaleY, normalScaleY, pivotX, pivotY);

                if (selectedItems.size() == 0) {
                    selectedItems = null;
                }

                return true;
            }

            selectedItems.add(item);

            boolean canSelectMore = selectLimit > 0;
            listener.showPanel(item, selectedItems, canSelectMore);
        } else {
            selectedItems.add(item);

            boolean canSelectMore = selectLimit > 0;
            listener.showPanel(item, selectedItems, canSelectMore);
        }

        animateScale(view, 300, normalScale, selectedScale, normalScaleY, selectedScaleY, pivotX, pivotY);

        return true;
    }

    /**
     * Expects selection mode to be on, since selectedItems is read without a null check; onClick
     * calls it only in that case.
     */
    public final void toggleSelection(View view, MediaItem item) {
        boolean canSelectMore = selectLimit > 0;
        if (selectedItems.contains(item)) {

            LogWriter.write(logTag, NativeStrings.getInstance().decodeString(""));

            selectedItems.remove(item);

            listener.updatePanel(item, selectedItems, canSelectMore);
            animateScale(view, 300, selectedScale, normalScale, selectedScaleY, normalScaleY, pivotX, pivotY);

            if (selectedItems.size() == 0) {
                selectedItems = null;
            }
        } else {

            LogWriter.write(logTag, NativeStrings.getInstance().decodeInts(new int[]{}));

            selectedItems.add(item);

            listener.showPanel(item, selectedItems, canSelectMore);
            animateScale(view, 300, normalScale, selectedScale, normalScaleY, selectedScaleY, pivotX, pivotY);
        }
    }

    public void onViewReady(View view) {
    }

    /**
     * The refresh is posted, not run, so it happens after the current layout or event finishes. It
     * is posted to the RecyclerView when one is known and to the main looper otherwise; the
     * refresher receives only 0 or 1 to say which of the two queues was used.
     */
    public final void postUpdate(int type) {
        LogWriter.write(logTag, NativeStrings.getInstance().decodeString("") + type);
        TextBuffer textBuffer = TextBuffer.getInstance();
        StringBuilder sb = new StringBuilder();
        textBuffer.appendEntry(sb.append(d_2.s(NativeStrings.getInstance(), new int[]{}, sb, type)
                .decodeBytes(new byte[]{})).toString());

        if (recyclerView != null) {

            recyclerView.post(new AdapterRefresher(BaseSelectionAdapter.this, 0));
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new AdapterRefresher(BaseSelectionAdapter.this, 1));
        }
    }

    /**
     * Scales the child view found by the fixed id inside the item view, not the item view itself,
     * with pivots relative to that child's own size. setFillAfter keeps the end scale once the
     * animation finishes; for example, selecting runs from 1.0 to 0.7 over 300 ms and the check
     * view stays at 0.7.
     */
    public final void animateScale(View view, int duration, float fromX, float toX, float fromY, float toY, float pivotX, float pivotY) {
        AppUtils.logLong(simpleName, NativeStrings.getInstance().decodeBytes(new byte[]{}) + fromX + NativeStrings.getInstance().decodeString("") + toX + NativeStrings.getInstance().decodeString("") + pivotX);

        Animation animation = new ScaleAnimation(fromX, toX, fromY, toY, 1, pivotX, 1, pivotY);
        animation.setFillAfter(true);
        animation.setDuration(duration);

        View checkView = view.findViewById(2131362495);

        checkView.startAnimation(animation);

        animation.setAnimationListener(new CheckAnimationListener(BaseSelectionAdapter.this, fromX, toX, view, 1));
    }

}
