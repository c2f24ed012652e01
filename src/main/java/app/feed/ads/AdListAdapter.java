/*
 * Feeds a RecyclerView with media entries and splices one shared ad row into them, at the front or
 * at the end depending on the hosting activity's ad view id, plus a footer row while mode is
 * positive. The list comes from createItems (the application's recent songs unless in direct mode)
 * and is replaced through updateItems, which pulls the ad row out before reloading and puts it
 * back or requests an ad afterwards. Single-entry changes (loading, priority refresh, payload
 * updates) find the entry in items and notify one position, posting a task instead while the
 * RecyclerView is computing layout. onViewReady fills the ad row; onPauseHook and detach release
 * its view. Clicks are routed by entry type to a detail screen, to playback or to a toast.
 */
package app.feed.ads;

import android.content.Intent;
import android.support.v4.media.d_2;
import android.util.Log;
import android.util.LruCache;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;
import ads.BannerType;
import ui.widget.ViewHandle;
import app.base.BaseApplication;
import app.base.PlaybackController;
import app.cache.ImageCache2;
import app.cache.MediaItem;
import app.cache.PlayerBaseActivity;
import app.cache.PrefetchScheduler;
import app.content.AppUtils;
import app.content.EntryList;
import app.content.MediaEntry;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.data.Database;
import ads.banner.controller.ViewItem;
import app.jobs.PayloadChangeTask;
import app.list.ItemViewHolder;
import app.media3.BaseAdActivity;
import app.media3.CodeMapper;
import app.media3.ItemListAdapter;
import app.player.ui2.PlaylistDetailActivity;
import app.player.ui2.RatingDialog;
import app.prompt.SessionManager;
import app.settings2.PrefsStore;
import app.settings.UserActionLauncher;
import app.stats.StatsReporter;
import app.tasks2.DispatchTask;
import util.nativestrings.NativeStrings;
import app.trace.LogWriter;
import app.util.CommonUtils;

import java.util.List;

public final class AdListAdapter extends ItemListAdapter {
    /**
     * Key of the entry that detach evicts from the image memory cache.
     */
    public static final String cacheKey = NativeStrings.getInstance().decodeString("");
    /**
     * When true, createItems keeps the current items and play hands the shown list straight to the
     * playback controller instead of the superclass path.
     */
    public boolean directMode = false;
    /**
     * Consecutive clicks that resolved to no adapter position; any click on a real position resets
     * it, and from the third such click on, each one is reported.
     */
    public int emptyClickCount = 0;
    public final com.smaato.sdk.core.ui.a_2 pool = new com.smaato.sdk.core.ui.a_2(1);

    /**
     * The single ad row shared across reloads; onViewReady creates it only once the list holds
     * more than five items, and updateItems takes it out of items and re-adds it.
     */
    public ViewItem adHolder = null;

    /**
     * Passes view type 5 and the category map to the superclass, extends the log tag and records
     * the start position as lastPosition.
     */
    public AdListAdapter(PlayerBaseActivity activity, SparseIntArray cat, EntryList entries, int startPos, boolean direct) {
        super("", "", activity, entries, 5, cat);
        StringBuilder append = new StringBuilder().append(this.logTag);
        NativeStrings instance = NativeStrings.getInstance();
        this.logTag = d_2.l(instance, new int[]{775168055, 443029042, 437912130}, append);
        this.lastPosition = startPos;
        this.directMode = direct;
        this.simpleName = AdListAdapter.class.getSimpleName();
        this.viewType = 5;
    }

    @Override
    public final void initAdapter() {
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeBytes(new byte[0]));
        this.mode = 1;
    }

    @Override
    public final int getLayoutRes() {
        return 120;
    }

    @Override
    public final void onPrepare() {
    }

    @Override
    public final void updateItems(int currentPage, EntryList source) {
        String str = this.logTag;
        StringBuilder append = new StringBuilder();
        LogWriter.write(str, append.append(d_2.s(NativeStrings.getInstance(), new int[0], append, currentPage).decodeBytes(new byte[0])).append(source.size()).toString());
        try {
            // Announces removal of every current row before the data is swapped; a null items list
            // throws here and ends in the catch below.
            super.notifyItemRangeRemoved(0, this.items.size());
            // The ad row is taken out only when the old list had more than five items, so setItems
            // rebuilds the list without it; its view is also detached from its parent so it can be
            // attached again later.
            if (!(this.items == null || this.items.size() <= 5 || this.adHolder == null)) {
                int i = this.items.indexOf(this.adHolder);
                if (i >= 0) {
                    this.items.remove(i);
                }
                if (this.adHolder.view != null) {
                    removeFromParent(this.adHolder.view);
                }
            }
            LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[0]));
            setItems(currentPage, source, false);
            BaseAdActivity activity = this.listener;
            if (this.adHolder != null) {
                LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[0]));
                // The ad row goes to index 0 for one ad view id and to the end for the other; for
                // any other id it is not re-added after the reload.
                if (activity.getAdViewId() == 2131362532) {
                    this.items.add(0, this.adHolder);
                } else if (activity.getAdViewId() == 2131362230) {
                    this.items.add(this.items.size(), this.adHolder);
                }
            } else {
                LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[0]));
                // With no ad row yet and more than five items, the activity's ad manager is asked
                // for a medium rectangle with a random non-negative int; onViewReady is what later
                // wraps a view into adHolder.
                if (this.items.size() > 5) {
                    LogWriter.write(this.logTag, NativeStrings.getInstance().decodeString(""));
                    AdManager adManager = activity.adManager;
                    if (adManager != null) {
                        adManager.showMediumRectangle(activity.random.nextInt(Integer.MAX_VALUE));
                    }
                }
            }
            // A full data set notification follows because the reload and the ad insertion shift
            // every position.
            super.notifyDataSetChanged();
            LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[0]));
        } catch (Exception e) {
            // Any failure is not rethrown; the error, page, source list, the app's recent songs
            // and the current items are reported under code 277.
            StringBuilder builder = new StringBuilder();
            builder.append(AppUtils.describeError(e));
            String message = builder.append(d_2.s(NativeStrings.getInstance(), new int[0], builder, currentPage).decodeInts(new int[0]))
                    .append(source)
                    .append(NativeStrings.getInstance().decodeBytes(new byte[0])).append(NetworkApplication.instance.library.recentSongs)
                    .append(NativeStrings.getInstance().decodeInts(new int[0])).append(this.items).toString();
            new StatsReporter().log(277, message);
        }
    }

    @Override
    public final void onViewReady(View view) {
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[0]));
        // Acts only with more than five items. The first call wraps the view into a new holder and
        // inserts it; later calls swap the view into the existing holder and refresh its row. For
        // example, with 8 items and end placement the holder lands at index 8 and the list grows
        // to 9.
        if (this.items != null && this.items.size() > 5) {
            LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[0]));
            ViewItem addedObject = this.adHolder;
            if (addedObject == null) {
                this.adHolder = new ViewItem((ViewHandle) view);
                BaseAdActivity activity = this.listener;
                if (activity.getAdViewId() == 2131362532) {
                    LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[0]));
                    this.items.add(0, this.adHolder);
                    // Each placement posts its own update code to the superclass.
                    postUpdate(98);
                } else if (activity.getAdViewId() == 2131362230) {
                    LogWriter.write(this.logTag, NativeStrings.getInstance().decodeString(""));
                    LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[0]));
                    this.items.add(this.items.size(), this.adHolder);
                    postUpdate(99);
                }
            } else {
                addedObject.setView((ViewHandle) view);
                super.notifyItemChanged(this.items.indexOf(this.adHolder));
            }
        }
    }

    @Override
    public final void onPauseHook() {
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[0]));
        // Clears the ad view's advertiser, detaches it from its parent, empties the holder and
        // refreshes its row; the holder itself stays in items so onViewReady can refill it.
        if (this.items != null && this.items.size() > 5) {
            LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[0]));
            ViewItem addedObject = this.adHolder;
            if (addedObject != null) {
                LogWriter.write(this.logTag, NativeStrings.getInstance().decodeString(""));
                ViewItem ad = addedObject;
                if (ad.view instanceof ViewHandle) {
                    CodeMapper.logMessage("", this.simpleName);
                    ((ViewHandle) ad.view).setAdvertiser(null, BannerType.UNKNOWN_TYPE);
                }
                if (ad.view != null) {
                    removeFromParent(ad.view);
                }
                ad.setView(null);
                super.notifyItemChanged(this.items.indexOf(ad));
            }
        }
    }

    /**
     * Casts to ViewHandle, so callers must pass one; every child of the parent is removed, not
     * only this view.
     */
    public final void removeFromParent(View view) {
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[0]));
        ViewParent parent = ((ViewHandle) view).getParent();
        ViewParent viewParent = parent;
        if (parent != null) {
            ((ViewGroup) viewParent).removeAllViews();
        }
    }

    @Override
    public final void onAttachHook() {
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeString(""));
        // Runs only while a footer row is reserved. Notifications are posted as ItemRemoveTask
        // while the RecyclerView is computing layout, because RecyclerView rejects adapter
        // notifications during layout.
        if (this.mode > 0) {
            // With no items, removal of row 0 is announced and the method returns before mode is
            // reset.
            if (this.items == null) {
                if (this.recyclerView.isComputingLayout()) {
                    this.recyclerView.post(new ItemRemoveTask(this, 0));
                } else {
                    super.notifyItemRemoved(0);
                }
                return;
            }
            // initialCount minus mode is items.size(), the footer's position: with 7 items and
            // mode 1 the removal is announced at 7, after which mode 0 drops the extra row from
            // getItemCount.
            int initialCount = this.items.size() + this.mode;
            if (this.items.size() > 0) {
                if (this.recyclerView.isComputingLayout()) {
                    this.recyclerView.post(new ItemRemoveTask(this, 1));
                } else {
                    super.notifyItemRemoved(initialCount - this.mode);
                }
            }
            this.mode = 0;
        }
    }

    @Override
    public final void startLoading(MediaItem object) {
        // Only MediaEntry objects are loaded; anything else is ignored.
        if (!(object instanceof MediaEntry)) {
            return;
        }
        MediaEntry item = (MediaEntry) object;
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[0]));
        // The load work runs on a new background thread, while this thread refreshes the entry's
        // row.
        new Thread(new DispatchTask(19, this, item)).start();
        int positionOfItem = this.items.indexOf(item);
        String str = this.logTag;
        StringBuilder append = new StringBuilder().append(NativeStrings.getInstance().decodeString("")).append(positionOfItem);
        NativeStrings instance = NativeStrings.getInstance();
        LogWriter.write(str, append.append(instance.decodeInts(new int[0])).append(this.items != null ? Integer.valueOf(this.items.size()) : NativeStrings.getInstance().decodeString("")).toString());
        // indexOf gives -1 when the entry is not in the list, and then no row is refreshed;
        // payload -5 lets the bind do a partial update.
        if (positionOfItem >= 0 && this.recyclerView != null) {
            if (this.recyclerView.isComputingLayout()) {
                this.recyclerView.post(new ItemChangeTask(this, positionOfItem, 0));
            } else {
                LogWriter.write(this.logTag, NativeStrings.getInstance().decodeBytes(new byte[0]));
                super.notifyItemChanged(positionOfItem, Integer.valueOf(-5));
            }
        }
    }

    @Override
    public final int getItemCount() {
        // An empty list stays at 0 so a footer never shows alone; otherwise mode adds the footer,
        // e.g. 7 entries with mode 1 give 8 rows, and row 7 equals items.size() and gets the
        // footer type.
        int itemCount = super.getItemCount();
        return itemCount == 0 ? 0 : (itemCount + this.mode);
    }

    // 1234 is the footer row after the last entry, 12345 an entry shown with the asset layout
    @Override
    public final int getItemViewType(int i) {
        int type;
        if (this.items != null && this.items.size() > 0 && i == this.items.size()) {
            type = 1234;
        } else {
            // The asset layout is chosen only with more than five items and when the entry's
            // groupId equals the slot id the Database returns for 14.
            type = this.items != null && this.items.size() > 5 && i >= 0 && i < this.items.size()
                    && ((MediaEntry) this.items.get(i)).groupId == Database.getInstance().getSlotId(14) ? 12345 : 0;
        }
        return type;
    }

    @Override
    public final EntryList createItems() {
        // Direct mode keeps whatever items already holds; otherwise items becomes the
        // application's recent songs list itself, the same object and not a copy.
        if (this.directMode) {
            return this.items;
        }
        EntryList initialDataset = this.presenter.library.recentSongs;
        this.items = initialDataset;
        return initialDataset;
    }

    @Override
    public final FeedViewHolder createHolder(ViewGroup parent, int viewType) {
        PlayerBaseActivity activity = this.listener;
        // The footer is built in code: localized text in theme colors, size 30, centred (gravity
        // 17), full width and wrapped height, 10-pixel vertical margins and padding, id -10.
        if (viewType == 1234) {
            TextView textView = new TextView(activity);
            textView.setText(NetworkApplication.instance.getLocalizedString(2131886764));
            BaseApplication baseApplication = this.presenter;
            textView.setTextColor(baseApplication.theme.getTextColor());
            textView.setBackgroundColor(baseApplication.theme.getBackgroundColor());
            textView.setTextSize(30.0f);
            textView.setGravity(17);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-1, -2);
            params.setMargins(0, 10, 0, 10);
            textView.setPadding(0, 10, 0, 10);
            textView.setLayoutParams(params);
            textView.setId(-10);
            return new FooterViewHolder(this, textView);
        }
        if (viewType == 12345) {
            // The asset layout is inflated against the RecyclerView without being attached to it.
            return new AssetViewHolder(this, AppUtils.inflateAssetLayout(activity, "", this.recyclerView, false));
        }
        return new EntryViewHolder(this, inflateView(parent));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> list) {
        // Every bind, with or without payloads, goes through bindPayload.
        bindPayload((ItemViewHolder) holder, position, list);
    }

    @Override
    public final void bindPayload(ItemViewHolder fh, int i, List<Object> list) {
        String str2 = this.logTag;
        StringBuilder append = new StringBuilder();
        append.append(NativeStrings.getInstance().decodeString(""));
        NativeStrings instance = NativeStrings.getInstance();
        LogWriter.write(str2, append.append(d_2.s(instance, new int[0], append, i).decodeInts(new int[0])).append(list).toString());
        Log.e(this.simpleName, NativeStrings.getInstance().decodeInts(new int[0]));
        // Without payloads a full bind runs, except at position items.size(), which is the footer
        // and has no entry.
        if (list == null || list.size() <= 0) {
            if (i != this.items.size()) {
                bindItem(fh, i);
            }
        } else {
            // Only the first payload is used; it goes with the entry to the holder, and the
            // superclass bind runs only when the holder returns false.
            Object item = list.get(0);
            MediaItem viewItem;
            // A position outside items throws here, and the bind stops after the stack trace.
            try {
                viewItem = (MediaItem) this.items.get(i);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (!fh.onItemLongPressed(item, viewItem)) {
                super.bindPayload(fh, i, list);
            }
        }
    }

    @Override
    public final void dispatchUpdate(MediaItem item, int command, int listIdx, String extra) {
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[0]));
        // Command 1011 is handled here by refreshing the entry's row with payload listIdx + 1000,
        // e.g. listIdx 3 gives 1003; every other command goes to the superclass.
        if (command == 1011) {
            int indexOf = this.items.indexOf(item);
            String str2 = this.logTag;
            StringBuilder append = new StringBuilder().append(NativeStrings.getInstance().decodeBytes(new byte[0])).append(indexOf);
            NativeStrings instance = NativeStrings.getInstance();
            LogWriter.write(str2, append.append(instance.decodeInts(new int[0])).append(this.items != null ? Integer.valueOf(this.items.size()) : NativeStrings.getInstance().decodeString("")).toString());
            System.currentTimeMillis();
            if (this.recyclerView != null) {
                if (this.recyclerView.isComputingLayout()) {
                    this.recyclerView.post(new PayloadChangeTask(indexOf, listIdx, 2, this));
                } else {
                    LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[0]));
                    super.notifyItemChanged(indexOf, Integer.valueOf(listIdx + 1000));
                }
            }
            return;
        }
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeBytes(new byte[0]));
        super.dispatchUpdate(item, command, listIdx, extra);
    }

    @Override
    public final void play(MediaItem item) {
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[0]));
        // In direct mode playback starts at item within the filtered list when one exists, else
        // within the full items.
        if (this.directMode) {
            PlaybackController playbackController = this.presenter.playbackController;
            EntryList d = this.filteredItems;
            playbackController.load(null, item, d == null ? this.items : d, false);
            return;
        }
        super.play(item);
    }

    @Override
    public final boolean onLongClick(View v) {
        // Long clicks are never consumed.
        return false;
    }

    @Override
    public final void onClick(View view) {
        UserActionLauncher activity = this.listener;
        int currentPos = this.recyclerView.getChildAdapterPosition(view);
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeBytes(new byte[0]) + currentPos);
        // Position -1 means the view is no longer bound to a row. On the third consecutive such
        // click the report under code 253 carries the current item count, getItemCount and the
        // first entry's type.
        if (currentPos == -1) {
            int i = this.emptyClickCount + 1;
            this.emptyClickCount = i;
            if (i >= 3) {
                new StatsReporter().log(253, new StringBuilder().append(NativeStrings.getInstance().decodeString("")).append(getCurrentItems().size()).append(NativeStrings.getInstance().decodeBytes(new byte[0])).append(getItemCount()).append(NativeStrings.getInstance().decodeInts(new int[0])).append(getCurrentItems().size() > 0 ? Integer.valueOf(((MediaEntry) getCurrentItems().get(0)).type) : NativeStrings.getInstance().decodeInts(new int[0])).toString());
            }
            return;
        }
        this.emptyClickCount = 0;
        try {
            MediaItem item = (MediaEntry) getCurrentItems().get(currentPos);
            SessionManager.getInstance();
            int type = item.type;
            // Type 100 is only logged. Types above 100 open PlaylistDetailActivity with the entry
            // stored in session slot 1 and request code 12, while types below 100 go on to the
            // regular handling.
            boolean localFile = type == 100;
            if (localFile) {
                LogWriter.write(this.logTag, NativeStrings.getInstance().decodeBytes(new byte[0]));
                return;
            } else if (type >= 100) {
                LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[0]));
                Intent intent = new Intent(activity, PlaylistDetailActivity.class);
                NetworkApplication.instance.setSession(1, item);
                activity.launchForResult(12, intent);
                return;
            }
        } catch (Exception e) {
            // falls through to the regular click handling
        }
        // While the playback controller is prepared, a toast is shown instead of handling the
        // click.
        if (this.presenter.playbackController.isPrepared()) {
            LogWriter.write(this.logTag, NativeStrings.getInstance().decodeString(""));
            CommonUtils.showToast(activity, 1, NetworkApplication.instance.getLocalizedString(2131886258));
        } else {
            MediaEntry entry = (MediaEntry) getCurrentItems().get(currentPos);
            // Entries without a titleOverride need the network; when it is down, a toast is shown
            // instead.
            if (!NetworkApplication.isNetworkAvailable() && entry.titleOverride == null) {
                LogWriter.write(this.logTag, NativeStrings.getInstance().decodeBytes(new byte[0]));
                CommonUtils.showToast(activity, 1, activity.resolveString(2131886327));
            } else {
                LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[0]));
                super.onClick(view);
                PrefetchScheduler prefetchScheduler = NetworkApplication.instance.prefetchScheduler;
                // After the regular click the prefetch scheduler runs only when its maxCount is
                // 666.
                if (prefetchScheduler != null && prefetchScheduler.maxCount == 666) {
                    prefetchScheduler.schedule(false);
                }
            }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        ((ItemViewHolder) holder).itemView.clearAnimation();
    }

    public final void refreshItem(MediaEntry item) {
        // indexOf matches by equals, so the argument may be another instance; the priority is
        // copied onto the instance stored in the list, and the row is refreshed with payload -56.
        int i = this.items.indexOf(item);
        String str = this.logTag;
        StringBuilder append = new StringBuilder();
        StringBuilder builder = append.append(d_2.s(NativeStrings.getInstance(), new int[0], append, i).decodeInts(new int[0]));
        LogWriter.write(str, builder.append(this.items != null ? Integer.valueOf(this.items.size()) : NativeStrings.getInstance().decodeBytes(new byte[0])).toString());
        if (i != -1) {
            ((MediaEntry) this.items.get(i)).priority = item.priority;
            if (this.recyclerView != null) {
                if (this.recyclerView.isComputingLayout()) {
                    this.recyclerView.post(new ItemChangeTask(this, i, 1));
                } else {
                    LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[0]));
                    super.notifyItemChanged(i, Integer.valueOf(-56));
                }
            }
        }
    }

    /**
     * Superclass detach runs first, then onPauseHook releases the ad view, then the cacheKey entry
     * is evicted if a memory cache exists.
     */
    @Override
    public final void detach() {
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeBytes(new byte[0]));
        super.detach();
        onPauseHook();
        LruCache c = ImageCache2.getInstance().memoryCache;
        if (c != null) {
            c.remove(cacheKey);
        }
    }

    public final void checkVersionAndRefresh(MediaEntry item) {
        boolean updateRequired;
        PrefsStore instance = PrefsStore.getInstance();
        // Once the prompt has been shown, no dialog is considered.
        if (instance.prefs.getBoolean(instance.promptShownKey, false)) {
            updateRequired = false;
        } else {
            updateRequired = false;
            try {
                // The region string is split into two parts, and each part again into two numbers.
                // The dialog shows when the first part's second number is larger than the second
                // part's second number and the second part's first number is at least the first
                // part's first. For example, [1,5] and [2,3] give 5 > 3 and 2 ≥ 1, so the dialog
                // shows. Any parse or index failure leaves it off.
                String[] version = PrefsStore.getInstance().getRegion().split(NativeStrings.getInstance().decodeBytes(new byte[0]));
                String[] localVersion = version[0].split(NativeStrings.getInstance().decodeInts(new int[0]));
                String[] remoteVersion = version[1].split(NativeStrings.getInstance().decodeInts(new int[0]));
                updateRequired = Integer.parseInt(localVersion[1]) > Integer.parseInt(remoteVersion[1]) && Integer.parseInt(remoteVersion[0]) >= Integer.parseInt(localVersion[0]);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        if (updateRequired) {
            PlayerBaseActivity baseActivity = this.listener;
            baseActivity.showDialog(new RatingDialog(baseActivity));
        }
        // After the dialog check, the same priority copy and payload -56 refresh as in refreshItem
        // runs, posted as ItemChangeTask variant 2 during layout.
        int position = this.items.indexOf(item);
        String str2 = this.logTag;
        StringBuilder stringBuilder = new StringBuilder();
        LogWriter.write(str2, stringBuilder.append(d_2.s(NativeStrings.getInstance(), new int[0], stringBuilder, position).decodeInts(new int[0])).append(this.items != null ? Integer.valueOf(this.items.size()) : NativeStrings.getInstance().decodeBytes(new byte[0])).toString());
        if (position != -1) {
            ((MediaEntry) this.items.get(position)).priority = item.priority;
            if (this.recyclerView != null) {
                if (this.recyclerView.isComputingLayout()) {
                    this.recyclerView.post(new ItemChangeTask(this, position, 2));
                } else {
                    LogWriter.write(this.logTag, NativeStrings.getInstance().decodeString(""));
                    super.notifyItemChanged(position, Integer.valueOf(-56));
                }
            }
        }
    }

    /**
     * Like refreshItem, but the row payload is i itself, whereas dispatchUpdate adds 1000; during
     * layout a PayloadChangeTask carries the same index and value.
     */
    public final void updateItemWithPayload(int i, MediaEntry item) {
        int index = this.items.indexOf(item);
        LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[0]) + i + NativeStrings.getInstance().decodeString("") + index + NativeStrings.getInstance().decodeInts(new int[0]) + this.items.size());
        if (index != -1) {
            ((MediaEntry) this.items.get(index)).priority = item.priority;
            if (this.recyclerView != null) {
                if (this.recyclerView.isComputingLayout()) {
                    System.currentTimeMillis();
                    this.recyclerView.post(new PayloadChangeTask(index, i, 2, this));
                } else {
                    LogWriter.write(this.logTag, NativeStrings.getInstance().decodeInts(new int[0]));
                    super.notifyItemChanged(index, Integer.valueOf(i));
                }
            }
        }
    }
}
