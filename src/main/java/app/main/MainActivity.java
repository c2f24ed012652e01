/*
 * Runs the main tabbed screen. It routes drawer choices, results from the screens it launched,
 * search typing, incoming intents and library changes to the pages of a view pager. The pager
 * adapter sits in the field tabs, and pages are looked up by page type; the type-5 page is the
 * SelectionPanel that holds search history. Most handlers find a page and pass it a numeric
 * message code such as 1002 to 1006. setupViewPager creates tabs, so it has to run before any
 * handler that uses tabs without a null check. handleActivityResult and onCreate set resumeAction
 * and fromCreate, and onResume reads them.
 */
package app.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.appsetid.MultiHandler;
import app.base.PlaybackController;
import app.bridge.SuggestionAdapter;
import app.cache.MediaItem;
import app.cache.SelectionItem;
import config.AppConfig;
import app.content.AppUtils;
import app.content.EntryList;
import app.content.MusicLibrary;
import app.content.PagerAdapterImpl;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.data.Database;
import app.diskcache.ImageRequest;
import app.diskcache.NativeLibraryLoader;
import app.reflect.MethodInvoker;
import app.media.bluetooth.MediaTrack;
import app.media3.AppSettings;
import app.media3.BaseAdActivity;
import app.media3.CodeMapper;
import app.media3.CommandProcessor;
import app.media3.DialogClickListener;
import app.media3.FadeTask;
import app.media3.SelectionPanel;
import app.paging.BasePageView;
import app.prompt.SessionManager;
import app.request.PendingRequest;
import app.settings.ImagePickerPanel;
import app.settings2.PrefsStore;
import app.stats.StatsReporter;
import app.thumbnail.ThumbnailLoader;
import ui.widget.ViewHandle;
import ads.banner.controller.MainActivityBase;
import ads.banner.controller.BitmapLoadHandler;
import ads.banner.controller.ListenerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import util.nativestrings.NativeStrings;

public class MainActivity extends MainActivityBase {
    public int state;
    public static final int DEFAULT_VALUE;
    public boolean needsReload;
    /**
     * Set to 1 by handleActivityResult after a colour-scheme change. onResume then runs
     * ActionRunnable with argument 0 instead of its session handling, and sets this back to -1.
     */
    public int resumeAction = -1;
    /**
     * Set in onCreate. In onResume it lets the session rotate when the command processor state is
     * 5. It is cleared only on the onResume path where the playback controller exists and has no
     * current item.
     */
    public boolean fromCreate = false;
    /**
     * Built in onCreateOptionsMenu; processQuery swaps cursors into it, so it relies on the menu
     * having been created first.
     */
    public SuggestionAdapter suggestionAdapter;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void handleActivityResult(int reqCode, int resCode, Intent data) {
        AppUtils.logLong(tag, NativeStrings.getInstance().decodeInts(new int[]{}) + data + NativeStrings.getInstance().decodeInts(new int[]{}) + reqCode + NativeStrings.getInstance().decodeString("") + resCode);
        super.handleActivityResult(reqCode, resCode, data);
        int i = 0;
        // Passed as setQuery's second argument, so a query put into the search view is shown but
        // not submitted.
        boolean z = false;
        // Branches on the request code first and then on the result code. Codes come from
        // onNavigationItemSelected: 25 is the second MainActivity, 9 the recorder, 14 settings, 21
        // the tag picker and 22 the theme editor. A result code of -1 is Activity.RESULT_OK.
        if (reqCode != 25) {
            if (reqCode == 9) {
                if (resCode == -1) {
                    // A successful return from the recorder refreshes pages 1, 3 and 8.
                    this.tabs.notifyPage(1);
                    this.tabs.notifyPage(3);
                    this.tabs.notifyPage(8);
                }
            } else if (reqCode == 13) {
                if (resCode == 1002) {
                    // Result 1002 rebuilds the whole pager. If playback already has an item, the
                    // player view is then re-initialised with it.
                    setupViewPager(this.viewPager);
                    MediaItem player = this.application.playbackController.getCurrentItem();
                    if (player != null) {
                        this.playerView.initPlayerView(player);
                    }
                } else if (resCode == 1001) {
                    // Missing extras default to -1. onAdProgress only acts on a position of 0 or
                    // 2, so a result without extras does nothing.
                    long id = data.getLongExtra(extraIdKey, -1L);
                    int position = data.getIntExtra(extraIndexKey, -1);
                    onAdProgress(position, id);
                }
            } else if (reqCode != 14) {
                if (reqCode == 21) {
                    setupViewPager(this.viewPager);
                    invalidateOptionsMenu();
                } else if (reqCode == 22 && resCode == -1) {
                    setupViewPager(this.viewPager);
                    MediaItem player2 = this.application.playbackController.getCurrentItem();
                    if (player2 != null) {
                        this.playerView.initPlayerView(player2);
                    }
                }
            } else if (resCode == 1009) {
                setupViewPager(this.viewPager);
                invalidateOptionsMenu();
            } else if (resCode == 1010) {
                // The new colours are applied now. resumeAction = 1 makes the next onResume run
                // ActionRunnable(this, 0) instead of its session handling.
                this.playerView.applyNewColorScheme();
                this.resumeAction = 1;
            } else if (resCode == 1002) {
                // Starts a media rescan in one of three ways. Under scoped storage it runs the
                // background task. If the native library loads, it starts a thread with the
                // current page's type. Otherwise it falls back to the system scanner below.
                if (AppUtils.isScopedStorage()) {
                    runBackgroundTask();
                } else if (NativeLibraryLoader.getInstance().loadLibrary(NativeLibraryLoader.lookupKeyThird)) {
                    // The page type at the current pager position is passed to the task, so the
                    // scan is tied to the visible tab.
                    int pageType = this.tabs.loadPage(this.viewPager.getCurrentItem()).type;
                    androidx.viewpager2.widget.s_2 task = new androidx.viewpager2.widget.s_2(this, pageType, 11);
                    Thread t;
                    (t = new Thread(task)).setPriority(10);
                    t.start();
                } else {
                    // Without the native library the system's media scanner walks the storage.
                    app.media3.MediaScanner mediaScanner = new app.media3.MediaScanner(this, true);
                    mediaScanner.connection.connect();
                }
            }
        } else if (resCode == 1015) {
            // Result 1015 moves to the type-5 page and turns the returned artist and title extras
            // into a search. Nothing further happens if that page or the intent data is missing.
            this.viewPager.setCurrentItem(this.tabs.getPositionOfType(5));
            SelectionPanel sp = (SelectionPanel) this.tabs.getPageForType(5);
            if (sp != null && data != null) {
                String artist = data.getStringExtra(app.player.ui2.MainActivity.logTag);
                String title = data.getStringExtra(app.player.ui2.MainActivity.defaultText);
                // The action view is expanded before setQuery so the query lands in a visible
                // search field.
                this.searchMenuItem.expandActionView();
                if (artist != null && title != null) {
                    // The query text is artist, separator, title. The history entry added below
                    // reverses this as title, separator, artist. For example, artist "A" and title
                    // "B" give the query "A…B" and the history "B…A".
                    this.searchView.setQuery(android.support.v4.media.d_2.m(artist).append(NativeStrings.getInstance().decodeInts(new int[]{})).append(title).toString(), z);
                    sp.addItem(title + NativeStrings.getInstance().decodeInts(new int[]{}) + artist);
                } else if (title != null) {
                    this.searchView.setQuery(title, z);
                    sp.addItem(title);
                } else if (artist != null) {
                    this.searchView.setQuery(artist, z);
                    sp.addItem(artist);
                }
            }
        } else if (resCode == 1014 || resCode == 1016) {
            // Only 1014 switches to the type-3 page and posts ActionRunnable(this, 1) to run 500
            // ms later on the main looper. Both 1014 and 1016 then send message 1002 to the pages.
            if (resCode == 1014) {
                this.viewPager.setCurrentItem(this.tabs.getPositionOfType(3));
                new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 1), 500L);
            }
            this.tabs.onMessage(null, 1002, NativeStrings.getInstance().decodeBytes(new byte[]{}));
        }
    }

    @Override
    public final void refreshContent() {
        // Sends message 1002 to the pages first, then notifies the adapter so the pager redraws
        // with the refreshed data.
        this.tabs.onMessage(null, 1002, NativeStrings.getInstance().decodeInts(new int[]{}));
        AppUtils.logLong(tag, NativeStrings.getInstance().decodeInts(new int[]{}));
        this.tabs.notifyDataChanged();
    }

    @Override
    public final void onAdHidden() {
        // Tells the page stored under key 5 that it is shown again. Does nothing before the pager
        // has been set up or if that page has not been created.
        PagerAdapterImpl pa = this.tabs;
        if (pa != null) {
            SparseArray pages = pa.pages;
            if (pages.get(5) != null) {
                ((BasePageView) pages.get(5)).onShow();
            }
        }
    }

    @Override
    public final boolean shouldInterceptAd(ViewHandle adIntEvent) {
        // Returns false only when the pager adapter does not exist yet. Otherwise the event is
        // claimed, even when page 5 is absent and nothing receives it.
        CodeMapper.logMessage("", tag);
        PagerAdapterImpl pa = this.tabs;
        if (pa == null) {
            return false;
        }
        SparseArray pages = pa.pages;
        if (pages.get(5) != null) {
            ((BasePageView) pages.get(5)).onEvent(adIntEvent);
        }
        return true;
    }

    @Override
    public final boolean processQuery(String s, boolean isFinal) {
        // Search input is handled only while the current pager position holds a type-5 page. On
        // any other page the suggestions are cleared and false is returned.
        int position = this.viewPager.getCurrentItem();
        String string2 = "";
        if (this.tabs.isPageOfType(position, 5)) {
            if (!isFinal) {
                SelectionPanel sp = (SelectionPanel) this.tabs.getPageForType(5);
                SuggestionAdapter s_adapter = this.suggestionAdapter;
                String query = s;
                // sp.items is rebuilt in the same order as the cursor rows, so a suggestion's row
                // position also indexes sp.items.
                if (sp.items == null) {
                    sp.items = new ArrayList();
                } else {
                    sp.items.clear();
                }
                MatrixCursor cursor = new MatrixCursor(new String[]{string2, NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[]{}))});
                int index = 0;
                // Offer every earlier query that starts with the typed text
                while (index < sp.history.size()) {
                    // The prefix test ignores case. For example, history ["Rock", "rap", "Jazz"]
                    // with the text "r" gives the rows (0, "Rock") and (1, "rap"), and sp.items
                    // becomes ["Rock", "rap"]. The row id is the entry's index in history.
                    if (((String) sp.history.get(index)).toLowerCase().startsWith(query.toLowerCase())) {
                        cursor.addRow(new Object[]{Integer.valueOf(index), sp.history.get(index)});
                        sp.items.add((String) sp.history.get(index));
                    }
                    index++;
                }
                // With the final text of a query, the else branch below records it in the panel's
                // history instead of suggesting.
                s_adapter.changeCursor(cursor);
            } else {
                ((SelectionPanel) this.tabs.getPageForType(5)).addItem(s);
            }
            return true;
        }
        SuggestionAdapter s_adapter2 = this.suggestionAdapter;
        // An empty two-column cursor clears any suggestions left from the search page.
        s_adapter2.changeCursor(new MatrixCursor(new String[]{string2, NativeStrings.getInstance().decodeInts(new int[]{})}));
        return false;
    }

    @Override
    public final void onAdReset() {
        // Asks the page stored under key 5 to save its counts. This only happens when the adapter
        // and that page exist.
        PagerAdapterImpl pa = this.tabs;
        if (pa != null) {
            SparseArray pages = pa.pages;
            if (pages.get(5) != null) {
                ((BasePageView) pages.get(5)).saveCounts();
            }
        }
    }

    @Override
    public final void onAdProgress(int adIntEvent, long id) {
        int pagePos;
        EntryList items;
        MediaItem targetItem = null;
        if (adIntEvent == 0) {
            pagePos = this.tabs.getPositionOfType(0);
            items = NetworkApplication.instance.library.pendingTracks;
        } else if (adIntEvent != 2) {
            items = null;
            pagePos = -1;
        } else {
            pagePos = this.tabs.getPositionOfType(2);
            items = NetworkApplication.instance.library.artists;
        }
        if (pagePos < 0 || items == null || items.size() <= 0) {
            return;
        }
        // The pager switches tab before the search, so it stays on that tab even when no item has
        // the given id.
        this.viewPager.setCurrentItem(pagePos);
        Iterator it = items.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            MediaItem track = (MediaItem) it.next();
            // A linear search on id; the first match is launched and the rest of the list is
            // skipped.
            if (track.id == id) {
                targetItem = track;
                break;
            }
        }
        if (targetItem != null) {
            launchPlayer(targetItem);
        }
    }

    @Override
    public final void setupViewPager(ViewPager viewPager) {
        // Old views and the old listener are removed before the new adapter is attached. Without
        // this the discarded adapter would keep receiving page-change callbacks.
        viewPager.removeAllViews();
        viewPager.removeOnPageChangeListener(this.tabs);
        PagerAdapterImpl pagerAdapter = new PagerAdapterImpl(this);
        this.tabs = pagerAdapter;
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this.tabs);
        // The saved last page is clamped at 0, so a stored -1 opens the first tab. The false below
        // jumps there without a scroll animation.
        int position = Math.max(AppSettings.getInstance().lastPage, 0);
        AppUtils.logLong(tag, NativeStrings.getInstance().decodeString("") + position);
        viewPager.setCurrentItem(position, false);
        if (this.isRtl()) {
            // 1 is View.LAYOUT_DIRECTION_RTL.
            viewPager.setLayoutDirection(1);
        }
        setupTabLongClick();
        // If the restored page is the type-5 search page, status 545 is reported.
        int position2 = Math.max(AppSettings.getInstance().lastPage, 0);
        if (this.tabs.isPageOfType(position2, 5)) {
            SessionManager.getInstance().reportStatus(545);
        }
        // The segments setting is split on the configured delimiter into integers and handed to
        // the new adapter as page data.
        int[] pageAttributes = BaseAdActivity.parseIntArray(AppUtils.splitByDelimiter(app.settings.AppSettings.getInstance().segments, AppConfig.getInstance().listDelimiter));
        PagerAdapterImpl pagerAdapterImpl = this.tabs;
        if (pagerAdapterImpl != null) {
            pagerAdapterImpl.setPageData(pageAttributes);
        }
    }

    public final void updateBackground() {
        ImageView backgroundImage = (ImageView) findViewById(2131362370);
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
        // Orientation 2 is landscape: the image becomes a square with the screen width as its side
        // and is stretched with FIT_XY. Orientation 1 is portrait: the width is 600 dp converted
        // to pixels with rounding, for example density 2.0 gives 1200, and the height is
        // MATCH_PARENT (-1).
        if (getResources().getConfiguration().orientation == 2) {
            Point screenSize = AppUtils.getScreenSize(this);
            int i = screenSize.x;
            backgroundImage.setLayoutParams(new LinearLayout.LayoutParams(i, i));
            scaleType = ImageView.ScaleType.FIT_XY;
        } else if (getResources().getConfiguration().orientation == 1) {
            backgroundImage.setLayoutParams(new LinearLayout.LayoutParams((int) ((getResources().getDisplayMetrics().density * 600.0f) + 0.5f), -1));
        }
        // resourceId chooses the source. -1 means a picture cached in the files directory, and -2
        // means the theme's own background. Any other value is loaded by ThumbnailLoader and
        // delivered to the main looper through BitmapLoadHandler with the chosen scale type.
        if (AppSettings.getInstance().resourceId == -1) {
            File cachedPreview = new File(NetworkApplication.instance.getFilesDir(), ImagePickerPanel.PREVIEW_FILE_NAME);
            if (cachedPreview.exists() && cachedPreview.canRead()) {
                backgroundImage.setImageDrawable(Drawable.createFromPath(cachedPreview.getPath()));
                backgroundImage.setScaleType(scaleType);
                View navigation = this.navigationView;
                if (navigation != null) {
                    // Blend a gradient over the picture for the navigation view background
                    Bitmap bitmap = BitmapFactory.decodeFile(cachedPreview.getPath());
                    Resources resources = getResources();
                    // RGB_565 has no alpha channel, so the result is opaque.
                    Bitmap bitmap3 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
                    Paint paint = new Paint();
                    // The gradient runs left to right along the bottom edge and is clamped beyond
                    // 80% of the width. In a light theme it goes from opaque white (-1) to
                    // transparent white (16777215), so ADD whitens the left side and fades out. In
                    // a dark theme both stops are opaque black (-16777216), which adds nothing to
                    // the colour channels.
                    LinearGradient shader = new LinearGradient(0.0f, (float) bitmap.getHeight(), (float) bitmap.getWidth(), (float) bitmap.getHeight(), NetworkApplication.instance.theme.isDarkTheme() ? new int[]{-16777216, -16777216} : new int[]{-1, 16777215}, new float[]{0.0f, 0.8f}, Shader.TileMode.CLAMP);
                    paint.setDither(true);
                    paint.setShader(shader);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
                    Canvas canvas = new Canvas();
                    canvas.setBitmap(bitmap3);
                    canvas.drawBitmap(bitmap, 0.0f, 0.0f, (Paint) null);
                    canvas.drawRect(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight(), paint);
                    navigation.setBackground(new BitmapDrawable(resources, bitmap3));
                    // Returning here skips the plain-colour fallback that is used when no readable
                    // cached picture exists.
                    return;
                }
                return;
            }
            backgroundImage.setBackgroundColor(NetworkApplication.instance.theme.getBackgroundColor());
        } else if (AppSettings.getInstance().resourceId == -2) {
            View navigation = this.navigationView;
            if (navigation != null) {
                navigation.setBackgroundColor(NetworkApplication.instance.theme.getBackgroundColor());
            }
            if (NetworkApplication.instance.theme.getBackgroundDrawable() == null) {
                // 8 is View.GONE: the image view is hidden when the theme has no background
                // drawable.
                backgroundImage.setVisibility(8);
            } else {
                backgroundImage.setImageDrawable(NetworkApplication.instance.theme.getBackgroundDrawable());
                backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        } else {
            ThumbnailLoader.getInstance().resolveRequest(new ImageRequest(new Handler(Looper.getMainLooper(), new BitmapLoadHandler(this, backgroundImage, scaleType)), AppSettings.getInstance().resourceId));
        }
    }

    public final void handleIntent(Intent s) {
        if (s == null) {
            return;
        }
        // The view type comes from an extra whose key is a string resource; 0 when absent.
        int viewType = s.getIntExtra(getString(2131886080), 0);
        AppUtils.logLong(NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeInts(new int[]{}) + viewType);
        // Only view types 6556 and 6557 act: they open the type-5 page and run FadeTask with that
        // view type 500 ms later. The check also needs the pager and adapter, so nothing happens
        // if they do not exist yet.
        if ((viewType == 6556 || viewType == 6557) && this.viewPager != null && this.tabs != null) {
            this.viewPager.setCurrentItem(this.tabs.getPositionOfType(5));
            SelectionPanel sp = (SelectionPanel) this.tabs.getPageForType(5);
            if (sp != null) {
                new Handler(Looper.getMainLooper()).postDelayed(new FadeTask(sp, viewType, 1), 500L);
            }
        }
    }

    @Override
    public final void onItemsChanged(MediaItem[] items) {
        super.onItemsChanged(items);
        // The array must hold at least two entries: the page item, and a target that may be null.
        MediaItem pageItem = items[0];
        MediaItem targetTrack = items[1];
        if (targetTrack != null) {
            EntryList items2 = null;
            int type = pageItem.type;
            // Page types 0, 2 and 4 map to pending tracks, artists and playlists. For any other
            // type only message 1005 below is sent.
            if (type == 0) {
                items2 = this.application.library.pendingTracks;
            } else if (type == 2) {
                items2 = this.application.library.artists;
            } else if (type == 4) {
                items2 = this.application.library.playlists;
            }
            if (items2 != null) {
                // indexOf finds an equal entry, and message 1003 carries the list's own instance
                // rather than the item that was passed in.
                int position = items2.indexOf(targetTrack);
                if (position >= 0) {
                    this.tabs.onMessage(items2.get(position), 1003, NativeStrings.getInstance().decodeString(""));
                }
            }
        }
        this.tabs.onMessage(pageItem, 1005, NativeStrings.getInstance().decodeInts(new int[]{}));
    }

    @Override
    public final void onBackPressed() {
        // A pending request that can be dismissed takes the back press first. After that, the
        // invoker's Boolean result decides between the exit prompt and the default back behaviour.
        if (dismissRequest(true)) {
            return;
        }
        MethodInvoker result = (MethodInvoker) Database.getInstance().invoker;
        if ((Boolean) result.invoke(NativeStrings.getInstance().decodeString(""), null, null)) {
            Database.getInstance().showExitPrompt();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        BasePageView panel = null;
        if (this.tabs != null) {
            // getExistingPage is used so the change only touches pages already built. Pages 1 and
            // 4 rebuild their adapters and page 5 is hidden.
            panel = (BasePageView) this.tabs.getExistingPage(1);
            if (panel != null) {
                panel.resetAdapter();
            }
            BasePageView panel2 = (BasePageView) this.tabs.getExistingPage(4);
            if (panel2 != null) {
                panel2.resetAdapter();
            }
            BasePageView sp = (BasePageView) this.tabs.getExistingPage(5);
            if (sp != null) {
                sp.onHide();
            }
        }
        // Before creation has finished, only event 279 is logged with the new configuration.
        // Afterwards the background is laid out again for the new orientation.
        if (!this.created) {
            new StatsReporter().log(279, NativeStrings.getInstance().decodeInts(new int[]{}) + newConfig.toString());
        } else {
            updateBackground();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent runs after the base onCreate. If the pager or adapter is still null at that
        // point, it does nothing.
        handleIntent(getIntent());
        this.fromCreate = true;
        AppUtils.logLong(tag, NativeStrings.getInstance().decodeInts(new int[]{}));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.searchView.setOnQueryTextFocusChangeListener(new com.google.android.material.textfield.b_2(this, 2));
        // The empty two-column cursor gives the adapter its column layout. One column is mapped to
        // android.R.id.text1, and processQuery later swaps in real cursors.
        MatrixCursor cursor = new MatrixCursor(new String[]{"", NativeStrings.getInstance().decodeInts(new int[]{})});
        this.suggestionAdapter = new SuggestionAdapter(this, cursor, new String[]{NativeStrings.getInstance().decodeBytes(new byte[]{})}, new int[]{android.R.id.text1});
        this.searchView.setSuggestionsAdapter(this.suggestionAdapter);
        this.searchView.setOnSuggestionListener(new MultiHandler((Object) this, 21));
        cursor.close();
        return true;
    }

    /**
     * The drawer's entries: each opens its screen (with the request code its result comes back under).
     * setting_14, dl_settings, setting_5 and hideVideoInBackgroundPref have no screen in the code.
     */
    @Override
    public final boolean onNavigationItemSelected(android.view.MenuItem item) {
        // The drawer is closed on every path, even when the id is not recognised and false is
        // returned.
        closeDrawer();
        int id = item.getItemId();
        if (id == com.player.app.R.id.setting_0) {
            launchForResult(14, new Intent(this, app.settings3.SettingsActivity.class));
        } else if (id == com.player.app.R.id.setting_6) {
            startActivity(new Intent(this, app.player.ui2.EqualizerActivity.class));
        } else if (id == com.player.app.R.id.setting_4) {
            launchForResult(22, new Intent(this, app.backup.ui.ThemeEditorActivity.class));
        } else if (id == com.player.app.R.id.setting_3) {
            launchForResult(21, new Intent(this, ui.screens.TagPickerActivity.class));
        } else if (id == com.player.app.R.id.import_export_settings) {
            startActivity(new Intent(this, app.backup.ui.BackupActivity.class));
        } else if (id == com.player.app.R.id.my_recordings) {
            launchForResult(9, new Intent(this, com.player.app.ui.screen.recorder.RecorderActivity.class));
        } else if (id == com.player.app.R.id.f_et0k) {
            launchForResult(25, new Intent(this, app.player.ui2.MainActivity.class));
        } else if (id == com.player.app.R.id.dt_trio) {
            launchForResult(23, new Intent(this, app.backup.ui.AllFilesAccessActivity.class));
        } else if (id == com.player.app.R.id.feedback) {
            showDialog(new app.player.ui2.RatingDialog(this));
        } else if (id == com.player.app.R.id.dl_privacy) {
            sendFeedbackEmail();
        } else if (id == com.player.app.R.id.help) {
            app.util.Checks.showHelp(this);
        } else if (id == com.player.app.R.id.about) {
            startActivity(new Intent(this, app.audio.recognition.ui.screen.page.InfoListActivity.class));
        } else {
            // Unknown item ids return false, so the selection is not reported as handled.
            return false;
        }
        return true;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public final void onResume() {
        // A pending resumeAction of 1 takes priority. It is reset and ActionRunnable(this, 0) is
        // posted 1 ms later, skipping all session handling.
        if (this.resumeAction == 1) {
            this.resumeAction = -1;
            new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 0), 1L);
        } else {
            CommandProcessor manager = CommandProcessor.getInstance(tag);
            // 360000 ms is six minutes since the application started; past that the session is
            // always rotated. Otherwise the processor state decides. 0 and 1 rotate, 3 processes
            // pending messages, 5 rotates only when fromCreate is set, and any other state does
            // nothing.
            if (System.currentTimeMillis() - NetworkApplication.instance.startTime >= 360000L) {
                manager.rotateSession();
            } else {
                int i = manager.state;
                if (i == 0) {
                    manager.rotateSession();
                } else if (i != 1) {
                    if (i != 3) {
                        if (i == 5 && this.fromCreate) {
                            manager.rotateSession();
                        }
                    } else {
                        manager.processMessages(this);
                    }
                } else {
                    manager.rotateSession();
                }
            }
        }
        PlaybackController player = NetworkApplication.instance.playbackController;
        // When a controller exists but has no current item, the key saved in PendingRequest's
        // preferences is matched against the library tracks. For a matching key the track goes
        // straight to the bound service, or is kept as pendingItem until the service binds.
        if (player != null && player.getCurrentItem() == null) {
            // Restore the last saved item when nothing is loaded yet
            PendingRequest lastId = PendingRequest.getInstance();
            String fileId = ((SharedPreferences) lastId.prefs).getString((String) lastId.key, null);
            if (fileId != null) {
                Iterator it = NetworkApplication.instance.library.tracks.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    MediaItem track = (MediaItem) it.next();
                    if (track.key.equals(fileId)) {
                        PlaybackController player2 = NetworkApplication.instance.playbackController;
                        if (player2.isServiceBound()) {
                            player2.playerService.setTrack(track);
                        } else {
                            player2.pendingItem = track;
                        }
                        break;
                    }
                }
                // super.onResume runs on every path after the restore step. fromCreate is cleared
                // only on the two paths inside this branch.
                super.onResume();
                this.fromCreate = false;
                return;
            }
            super.onResume();
            this.fromCreate = false;
            return;
        }
        super.onResume();
    }

    @Override
    public final void onSessionReady(MediaItem track) {
        // Passes the ready track to the page for its type with message 1006; no page means nothing
        // happens.
        BasePageView panel = (BasePageView) this.tabs.getPageForType(track.type);
        if (panel != null) {
            panel.handleResult(track, 1006, NativeStrings.getInstance().decodeBytes(new byte[]{}));
        }
    }

    public final void onSetupComplete() {
    }

    @Override
    public final void bindData(EntryList items, EntryList deletedItems) {
        Iterator it = items.iterator();
        BasePageView panel = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            MediaItem track = (MediaItem) it.next();
            if (panel == null) {
                PagerAdapterImpl pagerAdapterImpl = this.tabs;
                int i = track.type;
                if (i == 11) {
                    i = 6;
                }
                panel = (BasePageView) pagerAdapterImpl.getExistingPage(i);
            }
            if (panel != null) {
                panel.handleResult(track, 1003, NativeStrings.getInstance().decodeString(""));
            } else {
                try {
                    MediaTrack track2 = (MediaTrack) items.get(0);
                    NetworkApplication.instance.library.removeItem(track2);
                    this.tabs.notifyDataChanged();
                    this.playerView.onEntityDeletedCallback(deletedItems);
                } catch (Exception ex) {
                    AppUtils.logDebugTrace(ex);
                }
                return;
            }
        }
        // Unless the page is type 3, the deleted items are removed from the library and the type-3
        // page is told 1002 to reload. With an empty items list the page stays null, so these
        // steps are skipped.
        if (!(panel == null || panel.type == 3)) {
            MusicLibrary lib = this.application.library;
            Iterator it2 = deletedItems.iterator();
            while (it2.hasNext()) {
                lib.removeItem((MediaTrack) ((MediaItem) it2.next()));
            }
            BasePageView panel2 = (BasePageView) this.tabs.getExistingPage(3);
            if (panel2 != null) {
                panel2.handleResult(null, 1002, NativeStrings.getInstance().decodeInts(new int[]{}));
            }
        }
        // The type-5 page, if built, is refreshed with 1002. The adapter and the player view are
        // updated last so they see the changed library.
        BasePageView sp = (BasePageView) this.tabs.getExistingPage(5);
        if (sp != null) {
            ((BasePageView) this.tabs.getPageForType(5)).handleResult(null, 1002, NativeStrings.getInstance().decodeBytes(new byte[]{}));
        }
        this.tabs.notifyDataChanged();
        this.playerView.onEntityDeletedCallback(deletedItems);
    }

    @Override
    public final void onPlaylistCreated(SelectionItem playlist) {
        AppUtils.logLong(tag, NativeStrings.getInstance().decodeInts(new int[]{}) + playlist);
        // Passes the new playlist to the type-4 page with message 1004. Returns quietly when the
        // adapter or that page is missing.
        if (this.tabs != null && this.tabs.getPageForType(4) != null) {
            this.tabs.getPageForType(4).handleResult(playlist, 1004, NativeStrings.getInstance().decodeString(""));
        }
    }

    @Override
    public final void onPlaylistItemAdded(SelectionItem playlist) {
        // Only an already-built playlists page is told 1005. This method expects tabs to be set.
        if (this.tabs.getExistingPage(4) != null) {
            this.tabs.getPageForType(4).handleResult(playlist, 1005, NativeStrings.getInstance().decodeInts(new int[]{}));
        }
    }
}
