/*
 * SelectionPanel is a playback-controller page that shows recent songs in a list, a row of
 * radio-button options and a search entry point. The constructor registers the panel's handler
 * with Database and registers the panel itself with NetworkApplication and with MultiHandler's
 * primary instance; release undoes these registrations, while reloadData and logItemCount remove
 * and re-add the MultiHandler listener. inflateView builds the views, parses option ids from the
 * stored token and hands them to applyOptions, which updates the stored count and empties the
 * option scroll view. addItem records a query in the persisted history and, when the network is
 * available, forwards it with the selected option through Database's bridge. Many methods also
 * extend a shared trace string, which applyOptions includes in its failure report.
 */
package app.media3;


import com.player.app.R;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Looper;
import android.support.v4.media.d_2;
import android.support.v4.media.session.v_2;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.b_2;

import ads.AdManager;

import app.appsetid.MultiHandler;
import app.base.PlaybackController;
import app.bridge.ReflectionBridge;
import app.reflect.MethodInvoker;
import app.buffer.BufferHolder;
import app.cache.ConnectionListener;
import config.AppConfig;
import app.content.AppUtils;
import app.content.EntryList;
import app.content.MediaEntry;
import app.content.MusicLibrary;
import app.content.PagerAdapterImpl;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.data.Database;
import json.JsonParser;
import app.feed.ads.AdListAdapter;
import app.feed.ads.DecodeEngine;
import app.inputcontent.ActionHandler;
import app.list.BaseSelectionAdapter;
import app.overlay.OverlayDialog;
import app.player.BasePlaybackController;
import app.selnolin.MediaComponentFactory;
import app.request.PendingRequest;
import app.session.SessionCache;
import app.settings.AppSettings;
import app.settings.BufferPool;
import app.settings2.PrefsStore;
import app.stats.StatsReporter;
import util.nativestrings.NativeStrings;
import app.text.TextBuffer;
import app.theme.ThemeColor;
import app.trace.LogWriter;
import app.media.bluetooth.MediaTrack;
import app.ui.OptionAdapter;
import app.util.CommonUtils;
import ui.widget.ViewHandle;

import ads.banner.controller.MainActivityBase;

import com.smaato.sdk.core.lifecycle.g_2;

import dispatch.Handler2;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The view fields below are assigned in inflateView, so any method that uses them (clearOptions,
 * addItem, uncheckOthers) needs inflateView to have run first.
 */
public final class SelectionPanel extends BasePlaybackController implements Handler2, ConnectionListener {
    /**
     * Created in inflateView and holds the toolbar, points container and footer views. addItem
     * collapses it with setExpanded(false).
     */
    public ReflectionBridge holder;
    /**
     * The scroll area that clearOptions empties before options are rebuilt.
     */
    public HorizontalScrollView scrollView;
    /**
     * Read by uncheckOthers and by addItem. addItem guards against null but uncheckOthers does
     * not, so the array must be assigned before uncheckOthers is called.
     */
    public RadioButton[] radioButtons;
    /**
     * Hidden after a search in addItem. onHide checks whether it is visible.
     */
    public LinearLayout buttonGroup;
    public ArrayList<String> items = new ArrayList<>();
    /**
     * The constructor replaces this with AppSettings' own list, so additions made in addItem
     * change that shared instance directly.
     */
    public ArrayList<String> history = new ArrayList<>();
    /**
     * Diagnostic text that grows across lifecycle calls. It is only sent anywhere in the failure
     * report built by applyOptions.
     */
    public String trace = NativeStrings.getInstance().decodeString("");
    /**
     * Bound to the main looper. It is handed to Database in the constructor and in logItemCount,
     * and it is detached and emptied in release.
     */
    public final v_2 handler = new v_2(this, Looper.getMainLooper(), 12);

    public SelectionPanel(MainActivityBase host, PagerAdapterImpl adapter, SparseIntArray optionMap) {
        super(host, adapter, 5, "", optionMap, false);

        StringBuilder builder = new StringBuilder().append(trace)
                .append(NativeStrings.getInstance().decodeBytes(new byte[0])).append(host);
        this.trace = d_2.l(NativeStrings.getInstance(), new int[0], builder);

        // Starts enabled; applyOptions later recomputes this from how many option ids it receives.
        enabled = true;
        // These three registrations are mirrored in release. If release is skipped, the panel
        // stays reachable from those shared objects.
        Database.getInstance().setHandler(handler);
        NetworkApplication.instance.registerCallback(this);
        MultiHandler.getPrimary().addListener(this);

        history = AppSettings.getInstance().history;

        trace = trace + NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeInts(new int[0]));
    }

    /**
     * Shows the given text in an overlay dialog with only a cancel button. The button's listener
     * is null, so pressing it just closes the dialog.
     */
    public void showErrorDialog(String s) {
        LogWriter.write(this.tag, NativeStrings.getInstance().decodeString(""));
        OverlayDialog dialog = new OverlayDialog(host);
        dialog.setDescription(s);
        String cancel = host.getLocalizedString(R.string.alert_dialog_cancel);
        dialog.setLeftButton(cancel, null);
        host.showDialog(dialog);
    }

    @Override
    public View inflateView(String tabName, boolean b) {
        StringBuilder start = new StringBuilder().append(trace);
        trace = d_2.l(NativeStrings.getInstance(), new int[0], start);
        // The superclass inflates rootView. Every findViewById call below depends on it having
        // done so first.
        super.inflateView(tabName, b);
        scrollView = rootView.findViewById(R.id.scroll);

        holder = new ReflectionBridge(1);
        View rv = rootView;
        holder.toolbar  = rv.findViewById(R.id.toolbar2);
        holder.container = rv.findViewById(R.id.pointsLayout);
        holder.container.setBackgroundColor(ThemeColor.WHITE.getAdjustedColor());
        holder.footer = rv.findViewById(R.id.footerLayout);

        buttonGroup = rootView.findViewById(R.id.scroll2);

        ThemeColor.BROWN.getColor();
        ThemeColor.GREEN.getColor();
        ThemeColor.ORANGE.getColor();
        ThemeColor.DEEP_PURPLE.getColor();
        ThemeColor.DARK_GREY.getColor();

        // The stored token is split by the configured delimiter. Every part except the last two
        // must be an integer option id.
        String tok = PrefsStore.getInstance().token;
        int[] lv;
        try {
            // the last two parts of the stored token are not option ids
            String[] parts = AppUtils.splitByDelimiter(tok, AppConfig.getInstance().delimiter);
            // Assuming a comma delimiter, "3,7,9,a,b" gives lv = {3,7,9}, and exactly two parts
            // gives an empty array. Fewer than two parts makes the size negative and throws, and a
            // non-numeric id fails parseInt; both land in the catch below.
            lv = new int[parts.length - 2];
            for (int i = 0; i < lv.length; i++) lv[i] = Integer.parseInt(parts[i]);
        } catch (Exception e) {
            // Fallback used on any parse failure: a single id taken from Database option 11, which
            // later makes applyOptions set enabled to false.
            lv = new int[]{ Database.getInstance().getOption(11) };
        }

        StringBuilder sb = new StringBuilder();
        sb.append(NativeStrings.getInstance().decodeBytes(new byte[0]));
        sb.append(Arrays.toString(lv));
        sb.append(NativeStrings.getInstance().decodeString(""));
        sb.append(tok);
        sb.append(NativeStrings.getInstance().decodeBytes(new byte[0]));
        sb.append(this);
        AppUtils.logLong(logTag, sb.toString());

        // The options are applied before the list is filled, so the option state is already set
        // when recent songs arrive.
        applyOptions(lv);

        MusicLibrary music = NetworkApplication.instance.library;
        // The adapter is prepared and given the recent songs only when the library has at least
        // one. Otherwise it keeps the list it was created with.
        if (music.recentSongs != null && music.recentSongs.size() > 0) {
            EntryList recentSongs = music.recentSongs;
            if (recentSongs.size() > 0 && adapter != null) adapter.onPrepare();
            if (adapter != null) adapter.updateItems(3, recentSongs);
        }

        StringBuilder end = new StringBuilder().append(trace);
        trace = d_2.l(NativeStrings.getInstance(), new int[0], end);

        // The toolbar's listener is built with code 0; radio buttons use code 1 with the same
        // listener class.
        holder.toolbar.setOnClickListener(new ViewClickListener(this, 0));
        return rootView;
    }

    @Override
    public void release() {
        String s = NativeStrings.getInstance().decodeString("") + "";
        LogWriter.write(this.tag, s);
        trace = trace + NativeStrings.getInstance().decodeInts(new int[0]) + "";
        // The superclass is released before this panel detaches its own registrations.
        super.release();
        MultiHandler.getPrimary().removeListener(this);
        // A null token removes every pending callback and message, so nothing queued on this
        // handler runs after release.
        handler.removeCallbacksAndMessages(null);
        Database.getInstance().setHandler(null);
        ((MethodInvoker) Database.getInstance().bridge)
                .invoke(NativeStrings.getInstance().decodeInts(new int[0]), null, null);
        NetworkApplication.instance.unregisterCallback(this);
        // drop the shared singletons held while the decoder was active
        if (DecodeEngine.current != null) {
            DecodeEngine.current = null;
            MediaComponentFactory.getInstance();
            MediaComponentFactory.sharedInstance = null;
            // Whichever branch runs, PendingRequest.instance ends up null. The same holds for
            // SessionCache.instance below.
            if (PendingRequest.instance == null) {
                PendingRequest.instance = new PendingRequest(21);
            }
            PendingRequest.instance = null;
            if (SessionCache.instance == null) {
                SessionCache.instance = new SessionCache(14);
            }
            SessionCache.instance = null;
            BufferPool.getInstance();
            BufferPool.instance = null;
            // The buffer holder itself is kept, but the three references inside its TextBuffer
            // content are cleared. A non-TextBuffer content would throw ClassCastException here.
            BufferHolder bufferHolder = DecodeEngine.bufferHolder;
            if (bufferHolder != null) {
                TextBuffer buffer = (TextBuffer) bufferHolder.content;
                if (buffer != null) {
                    buffer.primary = null;
                    buffer.secondary = null;
                    buffer.tertiary = null;
                }
            }
        }
        StringBuilder end = new StringBuilder().append(trace);
        trace = d_2.l(NativeStrings.getInstance(), new int[0], end);
    }

    @Override
    public BaseSelectionAdapter createAdapter() {
        EntryList a = NetworkApplication.instance.library.recentSongs;
        return new AdListAdapter(host, scrollPositions, a != null ? a : new EntryList(), 18, false);
    }

    @Override
    public void onShow() {
        // Does nothing when there is no adapter or it holds five items or fewer. For example, six
        // items is the smallest count that reaches the ad call.
        if (adapter == null || adapter.getItemCount() <= 5) return;
        String b = NativeStrings.getInstance().decodeString("");
        LogWriter.write(this.tag, b);
        BaseAdActivity host = this.host;
        AdManager adm = host.adManager;
        if (adm == null) return;
        // The medium-rectangle request gets a random id in the range 0 to Integer.MAX_VALUE minus
        // one.
        int n = host.random.nextInt(Integer.MAX_VALUE);
        adm.showMediumRectangle(n);
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected, boolean isMobile) {
        StringBuilder sb = new StringBuilder();
        sb.append(NativeStrings.getInstance().decodeBytes(new byte[0]));
        sb.append(isConnected);
        sb.append(NativeStrings.getInstance().decodeBytes(new byte[0]));
        sb.append(isMobile);
        LogWriter.write(this.tag, sb.toString());

        String current = NativeStrings.getInstance().decodeString("");
        StringBuilder ll = new StringBuilder();
        ll.append(current) ;
        ll.append(isConnected);
        AppUtils.logLong(this.logTag, ll.toString());

        StringBuilder s = new StringBuilder();
        s.append(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeInts(new int[0])));
        s.append(isConnected);
        s.append(NativeStrings.getInstance().decodeBytes(new byte[0]));
        s.append(isMobile);
        trace = trace + s.toString();

        MusicLibrary music = NetworkApplication.instance.library;
        EntryList recentSongs = music.recentSongs;
        // A disconnect, a non-mobile connection, or an empty or null list leaves every entry
        // untouched.
        if (isConnected) {
            if (recentSongs != null && recentSongs.size() > 0
                && isMobile) {
                for (Object item : recentSongs) {
                    ((MediaEntry) item).reset();
                }
            }
        }
        StringBuilder end = new StringBuilder().append(trace);
        trace = d_2.l(NativeStrings.getInstance(), new int[0], end);
    }

    @Override
    public void onHide() {
        LogWriter.write(this.tag, "");
        trace = trace + NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[0]));
        if (buttonGroup != null) {
            if (buttonGroup.getVisibility() == View.VISIBLE) { EntryList recentSongs = NetworkApplication.instance.library.recentSongs; }
        }
        trace = trace + NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeInts(new int[0]));
    }

    @Override
    public void onDispatch(MediaEntry item, MediaTrack track, int idx) {
        if (item.priority != 4) {
            StringBuilder sb = new StringBuilder();
            sb.append(NativeStrings.getInstance().decodeInts(new int[0]));
            sb.append(item.priority);
            trace = trace + sb.toString();
        }

        StringBuilder s = new StringBuilder();
        d_2.y("", s);
        s.append(item.priority);
        s.append(NativeStrings.getInstance().decodeString(""));
        s.append(adapter == null);
        LogWriter.write(this.tag, s.toString());

        if (adapter != null) {
            AdListAdapter ad = (AdListAdapter)adapter;
            // Priority 1 refreshes the item directly, while 2, 5 and 6 refresh through a version
            // check. Any other value, such as 3, changes nothing in the adapter.
            switch (item.priority) {
                case 1: ad.refreshItem(item); break;
                case 2: ad.checkVersionAndRefresh(item); break;
                case 5: ad.checkVersionAndRefresh(item); break;
                case 6: ad.checkVersionAndRefresh(item); break;
                case 4: ad.updateItemWithPayload(idx, item); break;
            }
        }
        if (item.priority != 4) {
            StringBuilder finalS = new StringBuilder().append(trace);
            trace = d_2.l(NativeStrings.getInstance(), new int[0], finalS);
        }
    }

    @Override
    public void reloadData() {
        StringBuilder start = new StringBuilder().append(trace);
        trace = CodeMapper.appendConverted(NativeStrings.getInstance(), new byte[0], start);
        super.reloadData();
        MultiHandler.getPrimary().removeListener(this);
        Database.getInstance().flush();
        StringBuilder end = new StringBuilder().append(trace);
        trace = CodeMapper.appendConverted(NativeStrings.getInstance(), new byte[0], end);
    }

    @Override
    public void logItemCount() {
        trace = trace + NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[0]));
        super.logItemCount();
        Database.getInstance().setHandler(handler);
        MultiHandler.getPrimary().addListener(this);
        Database.getInstance().flush();
        StringBuilder end = new StringBuilder().append(trace);
        trace = CodeMapper.appendConverted(NativeStrings.getInstance(), new byte[0], end);
    }

    @Override
    public void onResume() {
        if (adapter == null) return;
        String pauseHook = NativeStrings.getInstance().decodeString("");
        LogWriter.write(this.tag, pauseHook);
        adapter.onPauseHook();
    }

    @Override
    public void onEvent(ViewHandle vr) {
        if (adapter == null) return;
        LogWriter.write(this.tag, NativeStrings.getInstance().decodeBytes(new byte[0]));
        adapter.onViewReady(vr);
    }

    @Override
    public void addPageChangeListener() {
        String pageSelection = NativeStrings.getInstance().decodeInts(new int[0]);
        LogWriter.write(this.tag, pageSelection);
        StringBuilder start = new StringBuilder().append(trace);
        trace = CodeMapper.appendConverted(NativeStrings.getInstance(), new byte[0], start);

        MethodInvoker ioWorker = (MethodInvoker) Database.getInstance().bridge;
        String[] choiceScreen = (String[]) ioWorker.invokeForResult(NativeStrings.getInstance().decodeInts(new int[0]), null, null);

        OverlayDialog ov = new OverlayDialog(host);
        ov.setDescription(host.getLocalizedString(R.string.alert_dialog_load_purchase));

        int lv = Database.getInstance().getCount();
        // The ActionHandler, built with code 20 around this panel, receives the user's pick from
        // the list.
        ActionHandler aC = new ActionHandler(this, 20);
        ov.showList(new OptionAdapter(ov.host, "", choiceScreen), 1, lv, aC);

        String text = host.getLocalizedString(R.string.alert_dialog_cancel);
        ov.setLeftButton(text, null);

        host.showDialog(ov);

        StringBuilder end = new StringBuilder().append(trace);
        trace = CodeMapper.appendConverted(NativeStrings.getInstance(), new byte[0], end);
    }

    /**
     * The button with checkedId is left in its current state and every other button is unchecked.
     * This keeps a single selection by hand.
     */
    public void uncheckOthers(int checkedId) {
        for (RadioButton rb : radioButtons) {
            if (rb.getId() == checkedId) continue;
            rb.setChecked(false);
        }
    }

    public void clearOptions() {
        LogWriter.write(this.tag, NativeStrings.getInstance().decodeString(""));
        // Views are removed in every case. Without a Database session, nothing is posted and the
        // scroll view stays empty.
        scrollView.removeAllViews();
        // options are rebuilt asynchronously once the view is laid out
        if (Database.getInstance().hasSession()) scrollView.post(
            new g_2(this, 26)
        );
    }

    /**
     * The button's id is the option id that addItem reads back when the button is checked.
     * isEnabled only sets its initial checked state.
     */
    public AppCompatRadioButton createRadioButton(int id, String text, LinearLayout.LayoutParams params, boolean isEnabled) {
        AppCompatRadioButton radioButton = new AppCompatRadioButton(host);
        radioButton.setText(text);
        radioButton.setId(id);
        radioButton.setLayoutParams(params);
        radioButton.setOnClickListener(new ViewClickListener(this, 1));
        // Colours come from the current theme at creation time. A later theme change does not
        // restyle buttons that already exist.
        radioButton.setTextColor(NetworkApplication.instance.theme.getTextColor());
        b_2.c(radioButton, ColorStateList.valueOf(NetworkApplication.instance.theme.getAccentColor()));
        radioButton.setChecked(isEnabled);
        return radioButton;
    }

    public void applyOptions(int[] lv) {
        StringBuilder start = new StringBuilder().append(trace);
        trace = d_2.l(NativeStrings.getInstance(), new int[0], start);

        LogWriter.write(this.tag, NativeStrings.getInstance().decodeString(""));
        AppUtils.logLong(logTag, NativeStrings.getInstance().decodeInts(new int[0]));

        try {
            // More than one option id enables the panel. For example, {3} disables it and {3,7}
            // enables it. The options menu is then invalidated so it is rebuilt for the new state.
            enabled = lv.length > 1;
            host.invalidateOptionsMenu();

            AppUtils.logLong(logTag, NativeStrings.getInstance().decodeBytes(new byte[0]));

            PrefsStore shp = PrefsStore.getInstance();
            // The stored launch count is kept only when there are more ids than it. For example, 3
            // ids with a count of 2 keeps it, while 3 ids with a count of 5 resets it to 0.
            if (lv.length > shp.launchCount) AppUtils.logLong(logTag, NativeStrings.getInstance().decodeString(""));
            else {
                shp.launchCount = 0;
                String key = shp.launchCountKey;
                SharedPreferences.Editor editor = shp.editor;
                editor.putInt(key, 0);
                // apply() writes the preference asynchronously; the in-memory launchCount and
                // Database's count are updated right away.
                editor.apply();
                Database.getInstance().setCount(0);
                AppUtils.logLong(logTag, NativeStrings.getInstance().decodeString(""));
            }

            ((MethodInvoker) Database.getInstance().bridge)
                .invoke(
                        NativeStrings.getInstance().decodeString(""),
                        new Class[]{ int[].class },
                        new Object[]{ lv }
                );
            AppUtils.logLong(logTag, NativeStrings.getInstance().decodeInts(new int[0]));

            // Database's count is set again after the bridge call, to whatever launchCount now
            // holds.
            Database.getInstance().setCount(shp.launchCount);
            AppUtils.logLong(logTag, NativeStrings.getInstance().decodeString(""));

            // Clearing the options is the last step, so any rebuild posted by clearOptions sees
            // the updated count.
            clearOptions();
            AppUtils.logLong(logTag, NativeStrings.getInstance().decodeBytes(new byte[0]));

            StringBuilder sb = new StringBuilder();
            sb.append(NativeStrings.getInstance().decodeBytes(new byte[0]));

            trace = trace + sb.toString();
        } catch (Exception e) {
            String builder = NativeStrings.getInstance().decodeInts(new int[0]) +
                    host +
                    NativeStrings.getInstance().decodeInts(new int[0]) +
                    Arrays.toString(lv) +
                    NativeStrings.getInstance().decodeBytes(new byte[0]) +
                    trace +
                    NativeStrings.getInstance().decodeInts(new int[0]) +
                    AppUtils.stackTraceToString(e);
            // Any exception in the block above ends up here. It is reported under code 276
            // together with host, lv, the trace and the stack trace, and it does not propagate to
            // the caller.
            new StatsReporter().log(276, builder);
        }
    }

    public void addItem(String query) {
        String addItem = NativeStrings.getInstance().decodeInts(new int[0]);
        LogWriter.write(this.tag, addItem);
        trace = trace + NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeInts(new int[0]));

        // Null, empty or repeated queries are not added. The full history is written back as JSON
        // under keyHistory after each new entry.
        if (query != null && !query.isEmpty() && !history.contains(query)) {
            history.add(query);
            StringBuilder size = new StringBuilder();
            size.append(NativeStrings.getInstance().decodeString(""));
            size.append(history.size());
            AppUtils.logLong(logTag, size.toString());

            AppSettings a = AppSettings.getInstance();
            a.history = history;
            a.setString(a.keyHistory, new JsonParser().toJson(history));
        }

        // Without a network connection only a toast is shown, so nothing is forwarded through the
        // bridge.
        if (NetworkApplication.isNetworkAvailable()) {
            LogWriter.write(this.tag, NativeStrings.getInstance().decodeInts(new int[0]));
            ((ItemListAdapter)adapter).notifyStateChanged(NetworkApplication.instance.playbackController.getCurrentItem(), false);

            PlaybackController playback = NetworkApplication.instance.playbackController;
            // The current player is started only when the player service is bound and has a
            // player.
            if (playback.isServiceBound()) {
                SourceOpener a = playback.playerService.currentPlayer;
                if (a != null) a.onStart();
            }

            Database db = Database.getInstance();
            // Starts from Database option 3. The override below applies only while a session
            // exists, and only the first checked button is used.
            int lv = Database.getInstance().getOption(3);
            // a checked radio button overrides the stored option
            if (Database.getInstance().hasSession()) {
                boolean found = false;
                if (radioButtons != null) for (RadioButton tmp : radioButtons) if (tmp.isChecked()) {
                        lv = tmp.getId();
                        found = true;
                        break;
                    }
                if (!found) lv = Database.getInstance().getOption(3);
            }
            ((MethodInvoker)db.bridge).invoke(
                    NativeStrings.getInstance().decodeInts(new int[0]),
                    new Class[]{ String.class, int.class },
                    new Object[]{ query, lv }
            );

            // The count comes from option 16 for a null query and from option 17 otherwise. A null
            // query can get here because the null check above only guards the history.
            int count = Database.getInstance().getOption(query == null ? 16 : 17);

            ((MethodInvoker)Database.getInstance().bridge).invoke(
                    NativeStrings.getInstance().decodeBytes(new byte[0]),
                    new Class[]{ int.class },
                    new Object[]{ count }
            );
            // After forwarding, the search view loses focus and cannot take it again, and the
            // toolbar area and option row are collapsed. This requires holder and buttonGroup from
            // inflateView.
            host.searchView.clearFocus();
            host.searchView.setFocusable(false);
            holder.setExpanded(false);
            buttonGroup.setVisibility(View.GONE);
        } else {
            final String str = NativeStrings.getInstance().decodeBytes(new byte[0]);
            LogWriter.write(this.tag, str);
            CommonUtils.showToast(
                    host,
                    1,
                    host.getLocalizedString(R.string.confirmation_dialog_title_punch_in)
            );
        }
        StringBuilder end = new StringBuilder().append(trace);
        trace = d_2.l(NativeStrings.getInstance(), new int[0], end);
    }

    @Override
    public int onTimeChanged(long t) { return -1; }

    @Override
    public int getPageType() {
        // Chooses one of four fixed constants by Database mode: modes 4, 3 and 5 each have their
        // own value, and every other mode gets the default.
        int a = Database.getInstance().getMode();
        switch (a) {
            case 4: return 2131886264;
            case 3: return 2131886776;
            case 5: return 2131886281;
            default: return 2131886377;
        }
    }
}
