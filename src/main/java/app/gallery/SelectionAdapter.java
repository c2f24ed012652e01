/*
 * Drives a RecyclerView of checkable media rows for a TabbedSelectActivity and mirrors each check
 * into the activity's selected collection. setMode, or the list constructor, fills items with
 * ListHolder wrappers that are either single tracks or groups whose children are ListHolders too.
 * onBindViewHolder records each holder's position, and bindItem gives the row its checked look.
 * Clicks go through toggleItem, long clicks on groups open a nested adapter over the group's
 * children, and toggleSelectAll flips every row. toggleItem and toggleSelectAll keep each group's
 * checked-child count, its selected flag and the adapter-wide allSelected flag in step with the
 * activity's selection.
 */
package app.gallery;

import android.support.v4.media.d_2;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.ItemEntry;
import app.cache.ListHolder;
import app.cache.MediaItem;
import app.content.AppUtils;
import app.content.EntryList;
import app.content.MusicLibrary;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.audio.recognition.ui.screen.page.TabbedSelectActivity;
import app.media.bluetooth.MediaTrack;
import app.selection.SelectionBar;
import util.nativestrings.NativeStrings;
import app.tasks2.DispatchTask;
import app.trace.LogWriter;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Acts as both the adapter and the click and long-click listener for every row view it inflates,
 * so row handling relies on recyclerView to map a view back to its position.
 */
public final class SelectionAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Activity whose selected collection, pendingIds, overlay container and action button this
     * adapter reads and updates.
     */
    public final TabbedSelectActivity owner;
    /**
     * Set only by the three-argument constructor; onClick, onLongClick and toggleSelectAll use it
     * to find positions and on-screen rows.
     */
    public RecyclerView recyclerView;
    /**
     * ListHolder wrappers in display order; setMode replaces it with a fresh list before filling,
     * while the list constructor uses the caller's list as it is.
     */
    public ArrayList items;
    /**
     * Chooses the data source in setMode and the view type: 1 and 2 give grouped rows, 3 and 6 to
     * 9 give flat rows, and any other value gives an empty list.
     */
    public int mode;
    /**
     * Layout code kept alongside the mode: 16 for mode 1, 15 for mode 2, 1 for flat modes and the
     * list constructor, and -1 until setMode assigns one.
     */
    public int layout;
    public String logTag = NativeStrings.getInstance().decodeInts(new int[]{});
    /**
     * True when every row in items is checked; populateItems and setMode only ever raise it,
     * toggleItem recomputes it and toggleSelectAll flips it.
     */
    public boolean allSelected = false;

    /**
     * Wraps an already built list, such as a group's children, without querying the library; mode
     * 3 and layout 1 make it show flat rows, and recyclerView stays null.
     */
    public SelectionAdapter(ArrayList items, TabbedSelectActivity owner) {
        this.owner = owner;
        this.mode = 3;
        this.items = items;
        this.layout = 1;
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}));
    }

    /**
     * Builds the rows from the shared library through setMode; layout starts at -1 and setMode
     * replaces it for the modes it handles.
     */
    public SelectionAdapter(int mode, TabbedSelectActivity owner, RecyclerView recyclerView) {
        this.layout = -1;
        this.recyclerView = recyclerView;
        this.owner = owner;
        this.setMode(mode);
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
    }

    // modes 1 and 2 list grouped entries and use the second layout
    @Override
    public final int getItemViewType(int position) {
        return this.mode != 2 && this.mode != 1 ? 0 : 1;
    }

    /**
     * Both branches inflate a row and wrap it in the holder for its view type; the finally block
     * runs after the holder is built but before it is returned, attaching this adapter as click
     * and long-click listener, and it skips a view left null by a failed inflate.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try {
            if (viewType == 0) {
                view = AppUtils.inflateAssetLayout(parent.getContext(), "", parent, false);
                return new MediaViewHolder(this, view);
            } else {
                view = AppUtils.inflateAssetLayout(parent.getContext(), "", parent, false);
                return new DirectoryViewHolder(this, view);
            }
        } finally {
            if (view != null) {
                view.setOnClickListener(this);
                view.setOnLongClickListener(this);
            }
        }
    }

    /**
     * Reads the holder's binding position instead of the position argument and stores it on the
     * ListHolder as offset and on its source as pageIndex, then lets the holder fill its views
     * before bindItem applies the checked look. toggleItem later relies on offset to refresh this
     * row.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BaseItemHolder holder = (BaseItemHolder) viewHolder;
        String tag = this.logTag;
        StringBuilder builder = new StringBuilder();
        LogWriter.write(tag, builder.append(d_2.s(NativeStrings.getInstance(), new int[]{}, builder, position)
                .decodeInts(new int[]{})).append(this.items.size()).toString());
        ListHolder listHolder = (ListHolder) this.items.get(holder.getBindingAdapterPosition());
        listHolder.offset = holder.getBindingAdapterPosition();
        listHolder.source.pageIndex = holder.getBindingAdapterPosition();
        holder.bindItem(listHolder);
        this.bindItem(listHolder, holder);
    }

    /**
     * Posts a DispatchTask carrying this adapter and the holder onto the row's message queue, so
     * it runs after the current attach finishes rather than inside it.
     */
    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        BaseItemHolder holder = (BaseItemHolder) viewHolder;
        holder.itemView.post(new DispatchTask(28, this, holder));
    }

    /**
     * Applies the checked look without changing any selection state; a null holder is ignored.
     */
    public final void bindItem(ListHolder listHolder, BaseItemHolder holder) {
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
        if (listHolder != null) {
            holder.menuView.clearAnimation();
            ImageView imageView = holder.iconView;
            // A checked row shrinks its animated child to 0.8 over 50 ms and shows the icon (0 is
            // VISIBLE) tinted with the theme's accent colour.
            if (listHolder.selected) {
                LogWriter.write(this.logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}));
                animateView(holder.itemView, 50, 1.0f, 0.8f, 1.0f, 0.8f, 0.5f, 0.5f);
                if (imageView != null) {
                    LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
                    imageView.setVisibility(0);
                    imageView.setColorFilter(NetworkApplication.instance.theme.getAccentColor());
                }
            } else {
                LogWriter.write(this.logTag, NativeStrings.getInstance().decodeString(""));
                // a group with some checked children is still shown as checked
                if (!listHolder.isSupported() && listHolder.count != 0) {
                    LogWriter.write(this.logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}));
                    // For example a group with 2 of 3 children checked has selected false and
                    // count 2, so it takes this branch and looks the same as a fully checked row.
                    animateView(holder.itemView, 50, 1.0f, 0.8f, 1.0f, 0.8f, 0.5f, 0.5f);
                    if (imageView != null) {
                        imageView.setVisibility(0);
                        imageView.setColorFilter(NetworkApplication.instance.theme.getAccentColor());
                    }
                } else {
                    // toggleSelectAll animates a row toward the checked look only while this tag
                    // is null, so clearing it lets the next select-all shrink this row; the icon
                    // is hidden with GONE (8).
                    holder.itemView.setTag(2131362753, null);
                    if (imageView != null) {
                        imageView.setVisibility(8);
                    }
                }
            }
        }
    }

    /**
     * Scales the child found by id inside the given row, not the row itself, around that child's
     * centre (pivot type 1 is relative to self, at 0.5 and 0.5). setFillAfter keeps the end scale
     * once the animation ends, which is how a checked row stays shrunk at 0.8; a
     * CheckAnimationListener built with the scale endpoints and the row is attached to it.
     */
    public final void animateView(final View view, final int durationMillis, final float fromScale, final float toScale, final float fromScaleY, final float toScaleY, final float pivotX, final float pivotY) {
        Animation scaleAnimation = new ScaleAnimation(fromScale, toScale, fromScaleY, toScaleY, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration((long) durationMillis);
        view.findViewById(2131362495).startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new CheckAnimationListener(this, fromScale, toScale, view, 0));
    }

    @Override
    public final void onClick(View view) {
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
        // getChildAdapterPosition gives -1 for a view with no adapter position, and the range
        // check also drops positions past the list, so such clicks do nothing.
        int position = this.recyclerView.getChildAdapterPosition(view);
        if (position >= 0 && position < this.items.size()) {
            ListHolder listHolder = (ListHolder) this.items.get(position);
            this.toggleItem(view, listHolder);
        }
    }

    /**
     * Single tracks toggle just as on a click, while groups open a nested panel instead; returning
     * true in both cases consumes the long press.
     */
    @Override
    public final boolean onLongClick(View view) {
        ListHolder listHolder;
        int position = this.recyclerView.getChildAdapterPosition(view);
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[]{}) + position + NativeStrings.getInstance().decodeString("") + this.items.size());
        if (position >= 0 && position < this.items.size()) {
            listHolder = (ListHolder) this.items.get(position);
            if (listHolder.isSupported()) {
                ListHolder item = (ListHolder) this.items.get(position);
                this.toggleItem(view, item);
            } else {
                // open a nested panel listing the group's children
                TabbedSelectActivity activity = this.owner;
                activity.overlayContainer.setVisibility(0);
                // The nested adapter uses the list constructor on the group's own child holders,
                // so checks made there change the same ListHolder objects and the same activity.
                SelectionBar bar = activity.detailPanel = new SelectionBar(activity, listHolder, new SelectionAdapter(listHolder.items, activity), activity.currentPage);
                activity.overlayContainer.addView(bar.rootView);
            }
        }
        return true;
    }

    /**
     * Turns each parent entry into a group holder whose children are the library's items for it,
     * appending to items rather than replacing it. A child is checked when the activity already
     * holds it and highlighted when its group contains any pending id; the group's count is its
     * checked children, and it is checked only when all are. Example: 3 children with 2 held gives
     * count 2 and unchecked, while an empty group gives 0 of 0 and is checked.
     */
    public final void populateItems(EntryList entries, MusicLibrary library) {
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeString(""));
        int selectedCount = 0;
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            MediaItem parent = (MediaItem) iterator.next();
            AbstractCollection children = library.queryItems(parent, null);
            ArrayList childHolders = new ArrayList();

            int checkedChildren = 0;
            for (Iterator childIterator = children.iterator(); childIterator.hasNext(); ) {
                // Each child is cast to MediaTrack, so queryItems must return only tracks here or
                // a ClassCastException ends the fill.
                MediaItem item = (MediaTrack) childIterator.next();
                ListHolder holder = new ListHolder(item);
                TabbedSelectActivity activity = this.owner;
                if (activity.selected.contains(item)) {
                    holder.selected = true;
                    ++checkedChildren;
                }
                if (activity.pendingIds != null && !activity.pendingIds.isEmpty()) {
                    for (String id : (ArrayList<String>) activity.pendingIds) {
                        if (item.group.contains(id)) {
                            holder.highlighted = true;
                        }
                    }
                }
                childHolders.add(holder);
            }

            ListHolder holder = new ListHolder(parent, childHolders);
            holder.count = checkedChildren;
            if (checkedChildren == childHolders.size()) {
                holder.selected = true;
                ++selectedCount;
            }
            this.items.add(holder);
        }

        // Compares against the whole items list, so rows added before this call count too; with no
        // entries and an empty list, 0 equals 0 and allSelected becomes true. The flag is never
        // cleared here.
        if (selectedCount == this.items.size()) {
            this.allSelected = true;
        }
    }

    /**
     * Resets items and refills it for the new mode; allSelected is not reset, so a true value from
     * an earlier fill survives. Modes outside 1, 2, 3 and 6 to 9 leave an empty list and the
     * layout unchanged.
     */
    public final void setMode(int newMode) {
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[]{}) + newMode);
        this.mode = newMode;
        MusicLibrary library = NetworkApplication.instance.library;
        this.items = new ArrayList();
        switch (this.mode) {
            case 1: {
                this.populateItems(library.artists, library);
                this.layout = 16;
                break;
            }
            case 2: {
                this.populateItems(library.pendingTracks, library);
                this.layout = 15;
                break;
            }
            case 3:
            case 6:
            case 7:
            case 8:
            case 9: {
                Iterable entries = null;
                // Picks the flat source: 3 takes the library's tracks, 9 its favorites, and 6, 7
                // and 8 lists freshly built by the library.
                switch (this.mode) {
                    case 3: {
                        entries = library.tracks;
                        break;
                    }
                    case 8: {
                        entries = library.createAlbumList();
                        break;
                    }
                    case 6: {
                        entries = library.createRecentList();
                        break;
                    }
                    case 9: {
                        entries = library.favorites;
                        break;
                    }
                    case 7: {
                        entries = library.createArtistList();
                        break;
                    }
                }

                int selectedCount = 0;
                Iterator iterator = entries.iterator();
                while (iterator.hasNext()) {
                    MediaItem entry = (MediaItem) iterator.next();
                    // ItemEntry entries become groups built the same way as in populateItems;
                    // every other entry becomes a single row, checked when the activity already
                    // holds it.
                    if (entry instanceof ItemEntry) {
                        ArrayList childHolders = new ArrayList();
                        int checkedChildren = 0;

                        for (Iterator childIterator = library.queryItems(entry, null).iterator(); childIterator.hasNext(); ) {
                            MediaItem item = (MediaTrack) childIterator.next();
                            ListHolder holder = new ListHolder(item);
                            if (this.owner.selected.contains(item)) {
                                holder.selected = true;
                                ++checkedChildren;
                            }
                            if (this.owner.pendingIds != null && !this.owner.pendingIds.isEmpty()) {
                                for (String id : (ArrayList<String>) this.owner.pendingIds) {
                                    if (item.group.contains(id)) {
                                        holder.highlighted = true;
                                    }
                                }
                            }
                            childHolders.add(holder);
                        }

                        ListHolder holder = new ListHolder(entry, childHolders);
                        holder.count = checkedChildren;
                        if (checkedChildren == childHolders.size()) {
                            holder.selected = true;
                            ++selectedCount;
                        }
                        this.items.add(holder);
                    } else {
                        ListHolder holder = new ListHolder(entry);
                        if (this.owner.selected.contains(entry)) {
                            holder.selected = true;
                            ++selectedCount;
                        }

                        if (this.owner.pendingIds != null && !this.owner.pendingIds.isEmpty()) {
                            for (String id : (ArrayList<String>) this.owner.pendingIds) {
                                // One matching id is enough to highlight, so the scan stops at the
                                // first match.
                                if (entry.group.contains(id)) {
                                    holder.highlighted = true;
                                    break;
                                }
                            }
                        }

                        this.items.add(holder);
                    }
                }

                // A group counts toward selectedCount only when all its children are checked, so 4
                // rows with one partly checked group give 3 of 4 and leave allSelected as it was.
                if (selectedCount == this.items.size()) {
                    this.allSelected = true;
                }

                this.layout = 1;
                AppUtils.log(NativeStrings.getInstance().decodeInts(new int[]{}),
                        NativeStrings.getInstance().decodeBytes(new byte[]{}) + this.allSelected
                        + NativeStrings.getInstance().decodeBytes(new byte[]{}) + this.items.size());
                break;
            }
            default:
                break;
        }
    }

    /**
     * Flips one row and mirrors the change into the activity's selection. The check branch runs
     * only for a row that is unchecked with no checked children; anything else, including a partly
     * checked group, is unchecked in full. Example: a group with 2 of 3 children checked has count
     * 2, so a tap clears all 3 and sets count to 0 rather than completing it.
     */
    public final void toggleItem(View view, ListHolder listHolder) {
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[]{}) + listHolder.items);
        AppUtils.log(NativeStrings.getInstance().decodeInts(new int[]{}),
                NativeStrings.getInstance().decodeInts(new int[]{}) + listHolder.isSupported()
                + NativeStrings.getInstance().decodeBytes(new byte[]{}) + listHolder.selected);
        TabbedSelectActivity activity = this.owner;
        MediaItem source = listHolder.source;
        ArrayList children = listHolder.items;
        if (!listHolder.selected && listHolder.count <= 0) {
            if (listHolder.isSupported()) {
                listHolder.selected = true;
                // Single-track rows get no notifyItemChanged in either branch; only the scale
                // animation updates them.
                activity.selected.add((MediaTrack) source);
            } else if (children != null) {
                for (ListHolder child : (ArrayList<ListHolder>) children) {
                    child.selected = true;
                    activity.selected.add((MediaTrack) child.source);
                }

                listHolder.selected = true;
                // count equal to the child total marks the group as fully checked for bindItem and
                // later taps.
                listHolder.count = children.size();
                this.notifyItemChanged(listHolder.offset);
            }

            // A 300 ms shrink to 0.8 shows the row as checked; the else branch grows it back to
            // 1.0.
            this.animateView(view, 300, 1.0f, 0.8f, 1.0f, 0.8f, 0.5f, 0.5f);
        } else {
            if (listHolder.isSupported()) {
                listHolder.selected = false;
                activity.selected.remove(source);
            } else {
                if (children != null) {
                    for (ListHolder child : (ArrayList<ListHolder>) children) {
                        child.selected = false;
                        activity.selected.remove(child.source);
                    }

                    listHolder.selected = false;
                    listHolder.count = 0;
                }

                this.notifyItemChanged(listHolder.offset);
            }

            this.animateView(view, 300, 0.8f, 1.0f, 0.8f, 1.0f, 0.5f, 0.5f);
        }

        // Recomputes allSelected from scratch, stopping at the first unchecked row; an empty list
        // leaves it true.
        boolean allChecked = true;

        for (ListHolder item : (ArrayList<ListHolder>) this.items) {
            String tag = NativeStrings.getInstance().decodeBytes(new byte[]{});
            StringBuilder builder = new StringBuilder();
            d_2.y("", builder);
            AppUtils.log(tag, builder.append(item.selected)
                    .append(NativeStrings.getInstance().decodeInts(new int[]{}))
                    .append(item.source.displayName).toString());
            if (!item.selected) {
                allChecked = false;
                break;
            }
        }

        this.allSelected = allChecked;
        // Passes the changed holder to the activity's updateTabs and makes the action button
        // visible.
        activity.updateTabs(false, listHolder, true);
        activity.actionButton.setVisibility(0);
        AppUtils.log(NativeStrings.getInstance().decodeInts(new int[]{}),
                NativeStrings.getInstance().decodeInts(new int[]{}) + this.allSelected
                + NativeStrings.getInstance().decodeInts(new int[]{})
                + children + NativeStrings.getInstance().decodeString("") + listHolder.selected);
    }

    /**
     * Flips allSelected and forces every row and child to match it. Tracks are added to the
     * activity's selection only when absent, so repeated select-all calls leave one entry per
     * track, and are removed when clearing. Groups get a count equal to their child total or 0,
     * and a group whose children list is null is left untouched.
     */
    public final void toggleSelectAll() {
        this.allSelected = !this.allSelected;
        AppUtils.log(NativeStrings.getInstance().decodeInts(new int[]{}),
                NativeStrings.getInstance().decodeInts(new int[]{}) + this.allSelected);
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}) + this.allSelected);
        TabbedSelectActivity activity = this.owner;

        for (ListHolder holder : (ArrayList<ListHolder>) this.items) {
            if (holder.isSupported()) {
                holder.selected = this.allSelected;
                MediaItem source = holder.source;
                if (holder.selected) {
                    if (!activity.selected.contains((MediaTrack) source)) {
                        activity.selected.add((MediaTrack) source);
                    }
                } else {
                    activity.selected.remove((MediaTrack) source);
                }
                continue;
            }

            ArrayList children = holder.items;
            if (children != null) {
                for (ListHolder child : (ArrayList<ListHolder>) children) {
                    child.selected = this.allSelected;
                    MediaItem childSource = child.source;
                    if (child.selected) {
                        if (!activity.selected.contains((MediaTrack) childSource)) {
                            activity.selected.add((MediaTrack) childSource);
                        }
                    } else {
                        activity.selected.remove((MediaTrack) childSource);
                    }
                }

                holder.selected = this.allSelected;
                if (holder.selected) {
                    holder.count = children.size();
                } else {
                    holder.count = 0;
                }
            }
        }

        // Only rows currently attached to the RecyclerView are animated, and only when their tag
        // disagrees with the new state; rows off screen take their look from bindItem when bound
        // again, since no notify call is made here.
        for (int index = 0; index < this.recyclerView.getChildCount(); ++index) {
            View child = this.recyclerView.getChildAt(index);
            if (this.allSelected) {
                AppUtils.log(NativeStrings.getInstance().decodeInts(new int[]{}),
                        NativeStrings.getInstance().decodeBytes(new byte[]{}));
                if (child.getTag(2131362753) == null) {
                    AppUtils.log(NativeStrings.getInstance().decodeInts(new int[]{}),
                            NativeStrings.getInstance().decodeBytes(new byte[]{}));
                    this.animateView(child, 300, 1.0f, 0.8f, 1.0f, 0.8f, 0.5f, 0.5f);
                }
            } else {
                AppUtils.log(NativeStrings.getInstance().decodeBytes(new byte[]{}),
                        NativeStrings.getInstance().decodeBytes(new byte[]{}));
                if (child.getTag(2131362753) != null) {
                    LogWriter.write("", NativeStrings.getInstance().decodeInts(new int[]{}));
                    this.animateView(child, 300, 0.8f, 1.0f, 0.8f, 1.0f, 0.5f, 0.5f);
                }
            }
        }

        activity.actionButton.setVisibility(0);
    }

    /**
     * Counts top-level rows only; a group's children appear in the nested panel, not in this list.
     */
    @Override
    public final int getItemCount() {
        return this.items.size();
    }

}
