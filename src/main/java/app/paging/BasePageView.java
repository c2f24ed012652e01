/*
 * Abstract base for one page in the host's pager. The constructor stores the host and saved scroll
 * map, builds a tag ending in the page type, and then inflates the layout: the list, an empty-text
 * view and two optional buttons that share one click listener. Subclasses supply createAdapter and
 * getPageType. resetAdapter and handleResult swap in a new adapter through attachAdapter, which
 * installs the lazily built grid manager and restores the saved scroll position for this type.
 * refresh runs its task on the main thread, and release clears the views, host and adapter.
 */
package app.paging;


import com.player.app.R;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.d_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.viewpager.widget.ViewPager;

import app.cache.MediaItem;
import app.content.AppUtils;
import app.content.EntryList;
import app.content.PagerAdapterImpl;
import app.feed.ads.DispatchTask;
import app.list.BaseSelectionAdapter;
import app.trace.LogWriter;

import ads.banner.controller.MainActivityBase;

import ui.widget.ViewHandle;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.NativeStrings;

import requests.PageRequest;

import runner.IndexedTask;

import app.player.ui2.SafeGridLayoutManager;

public abstract class BasePageView {
    public final String logTag;
    /**
     * One listener instance, set on both buttons in inflateView.
     */
    public final d_2 clickListener = new d_2(this, 8);

    public BaseSelectionAdapter adapter;
    public LinearLayoutManager layoutManager;

    public MainActivityBase host;
    public View rootView;
    public TextView emptyText;
    public RecyclerView recyclerView;
    /**
     * Saved scroll positions keyed by page type, supplied by the caller and only read here in
     * attachAdapter; it may be null.
     */
    public final SparseIntArray scrollPositions;
    /**
     * Key into scrollPositions and the library's index table, and compared with MediaItem.type in
     * handleResult.
     */
    public int type = -1;

    public Button primaryButton;
    public Button secondaryButton;
    public boolean enabled = true;
    /**
     * Replaced in the constructor by a tag that ends in the page type.
     */
    public String tag = NativeStrings.getInstance().decodeString("");

    /**
     * Fields are set before inflateView because inflation reads host, type, tag and
     * scrollPositions.
     */
    public BasePageView(MainActivityBase host,
                        PagerAdapterImpl adapter,
                        int type,
                        String layoutName,
                        SparseIntArray scrollerPosition,
                        boolean flagThree) {
        System.currentTimeMillis();
        if (adapter != null) {} else {
            // fails fast when no pager adapter is given
            int i = 2/0;
        }

        this.scrollPositions = scrollerPosition;
        this.host = host;
        this.logTag = this.getClass().getSimpleName();

        this.type = type;
        // Appending the type gives each page its own tag; for example, type 3 yields a tag ending
        // in 3.
        this.tag = NativeStrings.getInstance().decodeInts(new int[]{}) + type;

        inflateView(layoutName, flagThree);
    }


    /**
     * Runs the task inline when the caller is already on the main looper and otherwise posts it
     * there, so the task always runs on the main thread.
     */
    public final void refresh(final boolean animated) {
        IndexedTask task = new IndexedTask(7, this, animated);

        Looper looper = Looper.myLooper();
        if (looper == Looper.getMainLooper()) {
            task.run();
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(task);
        }
    }

    /**
     * Builds the page from the named layout and returns its root. When dryLoaded is true it
     * attaches an empty PageAdapter at once and posts the dispatch task to run 500 ms later on the
     * main thread. Otherwise the task runs right away on the calling thread.
     */
    public View inflateView(String layoutName, boolean dryLoaded) {
        String mess = NativeStrings.getInstance().decodeInts(new int[]{});
        LogWriter.write(tag, mess);

        rootView = AppUtils.inflateLayoutFrom(host, layoutName, null, false);

        recyclerView = rootView.findViewById(R.id.list_view);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        emptyText = rootView.findViewById(R.id.empty_text);

        primaryButton = rootView.findViewById(R.id.main_button);
        // Both buttons may be absent from the layout, so each is checked before wiring.
        if (primaryButton != null) {
            primaryButton.setOnClickListener(clickListener);
        }
        secondaryButton = rootView.findViewById(R.id.sub_button);
        if (secondaryButton != null) {
            secondaryButton.setOnClickListener(clickListener);
        }

        // Type 5 keeps the default, so item changes on that page may resize the list.
        if (type != 5) {
            recyclerView.setHasFixedSize(true);
        }

        final String logtag = logTag;
        mess = NativeStrings.getInstance().decodeString("");
        LogWriter.write(tag, mess);

        DispatchTask task = new DispatchTask(this, 21);
        if (dryLoaded) {
            adapter = new PageAdapter(this, host, new EntryList(), scrollPositions);

            attachAdapter(adapter);

            AppUtils.logLong(logtag, NativeStrings.getInstance().decodeInts(new int[]{}));

            new Handler(Looper.getMainLooper()).postDelayed(task, 500);
        } else {
            AppUtils.logLong(logtag, NativeStrings.getInstance().decodeBytes(new byte[]{}));
            task.run();
        }

        return rootView;
    }

    /**
     * Drops the references to views and host and detaches the adapter. layoutManager is kept.
     */
    public void release() {
        String mess = NativeStrings.getInstance().decodeBytes(new byte[]{});
        LogWriter.write(tag, mess);

        rootView = null;
        host = null;

        if (adapter != null) {
            adapter.detach();
            adapter = null;
        }
        recyclerView = null;
    }

    /**
     * Reading the label also sets the secondary button's visibility. When showMore is set it shows
     * the button and returns the localized "more" text; otherwise it hides the button.
     */
    public String getButtonLabel() {
        View view;
        if (NetworkApplication.instance.showMore) {
            view = secondaryButton;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            return NetworkApplication.instance.getLocalizedString(R.string.more);
        } else {
            view = secondaryButton;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            return NativeStrings.getInstance().decodeString("");
        }
    }

    /**
     * Built once and cached: 3 columns, minus 1 in portrait, so 2. A later orientation change
     * still gets the cached instance.
     */
    public LinearLayoutManager getLayoutManager() {
        if (layoutManager == null) {
            int spanCount = 3;
            if (host.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                spanCount--;
            }
            layoutManager = new SafeGridLayoutManager(spanCount);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }
        return layoutManager;
    }



    /**
     * The saved position goes onto the manager before the manager is set on the list, so the first
     * layout starts there. A missing key reads as 0 from SparseIntArray, and 0 leaves the list at
     * the top.
     */
    public final void attachAdapter(BaseSelectionAdapter adapterP) {
        LinearLayoutManager layoutManager = getLayoutManager();

        if(scrollPositions != null) {
            int scrollPosition = scrollPositions.get(type);

            if (scrollPosition > 0) {
                layoutManager.scrollToPosition(scrollPosition);
            }
        }

        // With no list, for example after release, the adapter is not installed and its
        // layoutManager and logTag stay unset.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);

            adapterP.layoutManager = layoutManager;
            adapterP.logTag = tag;

            recyclerView.setAdapter(adapterP);

            String mess = NativeStrings.getInstance().decodeInts(new int[]{});
            LogWriter.write(adapterP.logTag, mess);
        }
    }

    /**
     * type must be a valid index into the library's indices array, and the default -1 is not.
     */
    public void addPageChangeListener() {
        host.setCurrentRequest(new PageRequest(
                host,
                adapter,
                NetworkApplication.instance.library.indices[type]
        ));
    }

    public void onHide() {

    }

    public void onResume() {

    }

    /**
     * Must return a fresh adapter; resetAdapter and handleResult attach whatever it returns.
     */
    public abstract BaseSelectionAdapter createAdapter();


    public abstract int getPageType();

    public void onEvent(ViewHandle handle) {}

    /**
     * Logs, then forwards to the adapter's resume hook only if an adapter exists.
     */
    public void reloadData() {
        String mess = NativeStrings.getInstance().decodeString("");
        LogWriter.write(tag, mess);

        String typeLog = NativeStrings.getInstance().decodeInts(new int[]{}) + type;
        AppUtils.logLong(logTag, typeLog);

        if (adapter != null) {
            adapter.onResumeHook();
        }
    }

    /**
     * Reads adapter.getItemCount, so an adapter must be attached before this is called.
     */
    public void logItemCount() {
        String mess = NativeStrings.getInstance().decodeInts(new int[]{});
        LogWriter.write(tag, mess);

        StringBuilder builder = new StringBuilder();
        android.support.v4.media.d_2.y("", builder);
        builder.append(type);
        builder.append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
        builder.append(emptyText);
        builder.append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
        builder.append(adapter.getItemCount());
        String dimensions = builder.toString();

        AppUtils.logLong(logTag, dimensions);
    }

    /**
     * Switches to the tab holding type 5, if the host has a pager.
     */
    public void goToPage() {
        ViewPager viewPager = host.viewPager;
        if (viewPager != null) {
            viewPager.setCurrentItem(host.tabs.getPositionOfType(5));
        }
    }

    /**
     * Replaces the adapter unconditionally, restores the scroll position through attachAdapter and
     * refreshes without animation.
     */
    public final void resetAdapter() {
        String mess = NativeStrings.getInstance().decodeInts(new int[]{});
        LogWriter.write(tag, mess);

        adapter = createAdapter();
        attachAdapter(adapter);
        refresh(false);
    }


    /**
     * The adapter is rebuilt when there is none, the item is null, or the item's type differs from
     * this page's; a type-11 item still counts as matching a type-6 page. For example, a type-11
     * item on page 6 goes to dispatchUpdate with 2000, while the same item on page 3 forces a
     * rebuild. Both paths end with refresh.
     */
    public final void handleResult(MediaItem mediaItem, int code, String mess) {
        String log = NativeStrings.getInstance().decodeBytes(new byte[]{}) + code + NativeStrings.getInstance().decodeInts(new int[]{}) + mess;
        LogWriter.write(tag, log);

       if (adapter == null || mediaItem == null || (mediaItem.type != type && (mediaItem.type != 11 || type != 6))) {
           adapter = createAdapter();
           attachAdapter(adapter);
       } else {
           adapter.dispatchUpdate(mediaItem, code, 2000, mess);
       }
       refresh(false);
    }

    public void onShow() {}

    /** Keeps the library's list orders (MusicLibrary.saveCounts) and shows the page's list again. */
    public void saveCounts() {
        // The library may be absent, and the refresh still runs.
        if (NetworkApplication.instance.library != null) {
            NetworkApplication.instance.library.saveCounts();
        }
        refresh(false);
    }
}
