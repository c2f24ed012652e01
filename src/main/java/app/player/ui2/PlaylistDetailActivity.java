/*
 * Shows a detail screen for one media item: a collapsing header with artwork and title, a list of
 * the item's entries, and a floating action button. onCreate takes the item from an external
 * launch Uri, resolved through the library, or else from the application's current session, and
 * closes the screen when neither yields one. Items with type 100 or above are treated as
 * Collection2: bundled entries are listed at once, otherwise a TaskDispatcher thread is started
 * and onItemLoaded later rebuilds the header. Playback and download callbacks are forwarded to the
 * shared adapter, and most edits set an activity result code (1002, 1003, 1005) for the caller.
 */
package app.player.ui2;


import com.player.app.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.MediaFileActions;
import app.player.main.ui.base.screen.LaunchExtras;
import ads.banner.controller.MainActivityBase;
import collection.Collection2;
import app.content.AppUtils;
import app.content.EntryList;
import app.content.MediaEntry;
import app.cache.MediaItem;
import app.cache.PlayerBaseActivity;
import requests.PageRequest;
import dispatch.Handler2;
import app.diskcache.ImageLoader;
import app.diskcache.ImageRequest;
import app.ui.SpecialTrack;
import app.feed.ads.AdListAdapter;
import app.trace.LogWriter;
import app.media3.AppSettings;
import app.media3.CrashLogger;
import app.media3.IntentExtras;
import app.media3.ItemListAdapter;
import app.media3.PlaybackEventListener;
import app.media3.CodeMapper;
import app.paging.PageAdapter;
import app.base.PlaybackController;
import app.norbevex.ReorderCallback;
import app.resource.ResourceHelper;
import app.stats.StatsReporter;
import storage.db.MediaRecordDatabase;
import app.data.Database;
import app.appsetid.MultiHandler;
import app.overlay.TaskDispatcher;
import app.thumbnail.ThumbnailLoader;
import app.media.bluetooth.MediaTrack;
import app.media2.UriHelper;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Arrays;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.trimmer.screen.detail.DetailActivity;

import app.ui.layout.linear.PlainLinearLayoutManager;

import app.ui.widget.ItemTypeView;

import util.nativestrings.NativeStrings;

public class PlaylistDetailActivity extends PlayerBaseActivity implements PlaybackEventListener, View.OnClickListener, Handler.Callback, Handler2 {
    /**
     * Copied into the base class's screenName at the start of onCreate.
     */
    public static final String SCREEN_NAME = NativeStrings.getInstance().decodeString("");
    public final String className = getClass().getSimpleName();
    /**
     * Replaced in onCreate and setupList with a value that includes the item type, so later log
     * lines identify the kind of item shown.
     */
    public String logTag = NativeStrings.getInstance().decodeString("");
    public MediaItem currentItem;
    public RecyclerView listView;
    public ItemTypeView typeView;
    public ItemListAdapter adapter;
    /**
     * Handed to Database.setHandler only before the background collection load; onDestroy drops
     * its queued messages and callbacks.
     */
    public final android.support.v4.media.session.v_2 loadHandler = new android.support.v4.media.session.v_2(this, Looper.getMainLooper(), 15);


    public final int getThemeRes() {
        return NetworkApplication.instance.theme.getActivityTheme();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returns true for every menu item, so the menu event is always consumed here.
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            // Sets the empty-list result before finish(), because a result set after finishing is
            // not delivered to the caller.
            checkEmptyResult();
            finish();
        } else if (id == R.id.menu_overflow) {
            LogWriter.write(logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}));
            // Opens a page dialog bound to the current adapter and the library's fourth index.
            showDialog(new PageRequest(this, adapter, NetworkApplication.instance.library.indices[3]));
        }
        return true;
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        setupMenu(menu);
        return true;
    }

    public final boolean canShowOptions() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the base setup sees them; requestWindowFeature must
        // also come before any content view is set.
        screenName = SCREEN_NAME;
        layoutName = "";
        fallbackLayoutName = "";
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The base onCreate may already have sent the user elsewhere; nothing here may run in that
        // case.
        if (redirecting)
            return;
        // Without storage permission the player view is emptied and the screen closes before any
        // item lookup.
        boolean isFirstRun = !checkStoragePermission(false);
        if (isFirstRun) {
            playerView.removeAllViews();
            closeScreen();

            return;
        }
        Intent intent = getIntent();
        String mgs = NativeStrings.getInstance().decodeInts(new int[]{}) + intent + NativeStrings.getInstance().decodeInts(new int[]{}) + intent.getStringExtra(LaunchExtras.EXTRA_SOURCE);
        AppUtils.logLong(className, mgs);

        String item = intent.getStringExtra(LaunchExtras.EXTRA_SOURCE);
        // External launches carry a Uri whose last path segment, after the final separator, must
        // parse as a numeric album id; a bad id, a missing track or a wrong cast throws and is
        // caught below, leaving currentItem null.
        if (item != null && item.equals(LaunchExtras.SOURCE_EXTERNAL)) {
            try {
                Uri uri = intent.getData();
                String path = UriHelper.getPathFromUri(uri);
                if (path != null) {
                    long albumId = Long.parseLong(path.substring(path.lastIndexOf(NativeStrings.getInstance().decodeBytes(new byte[]{})) + 1));
                    String albumName = ((SpecialTrack) NetworkApplication.instance.library.findTrackById(albumId)).albumTitle;
                    // The first library track whose display name equals the album title becomes
                    // the shown item; later matches are ignored.
                    for (Object entry : NetworkApplication.instance.library.tracks) {
                        SpecialTrack track = (SpecialTrack) entry;
                        if (track.displayName.equals(albumName)) {
                            currentItem = track;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any failure on the external path ends here and closes the screen.
            if (currentItem == null) {
                closeScreen();
                return;
            }
        } else {
            currentItem = NetworkApplication.instance.currentSession;
            if (currentItem == null) {
                try {
                    // A missing session is reported with code 295 and the application log buffer
                    // before closing; reporting errors are swallowed so closing still happens.
                    new StatsReporter().log(295, NetworkApplication.instance.logBuffer.toString());
                } catch (Exception ignored) {
                }
                closeScreen();
                return;
            }
        }
        setupToolbar();

        final FloatingActionButton fab = findViewById(R.id.start);
        fab.setImageDrawable(ResourceHelper.getInstance().resolveDrawable(139, NetworkApplication.instance.theme.getAccentColor(), true));
        try {
            // The && short-circuits, so only items of type 100 or above are cast; the button is
            // hidden for a collection whose owner id equals the database's server id.
            if (currentItem.type >= 100 && ((Collection2) currentItem).ownerId == Database.getInstance().getServerId())
                fab.hide();
        } catch (Exception e1) {
            try {
                mgs = NativeStrings.getInstance().decodeInts(new int[]{}) + item + NativeStrings.getInstance().decodeInts(new int[]{}) + NetworkApplication.instance.logBuffer + NativeStrings.getInstance().decodeBytes(new byte[]{}) + (currentItem != null ? (currentItem.type + NativeStrings.getInstance().decodeString("") + currentItem.toString()) : NativeStrings.getInstance().decodeString(""));
                new StatsReporter().log(295, mgs);
            } catch (Exception ignored) {
            }
            closeScreen();
            return;
        }

        View pdfDescView = findViewById(R.id.pdf_desc);
        int primarySurfaceColor = NetworkApplication.instance.theme.getPrimaryColor();
        // The description backdrop fades from the bottom up: primary colour at alpha 180, then
        // black at alpha 120, then fully transparent; for primary 0xFF2196F3 the start colour is
        // 0xB42196F3.
        int startColor = Color.argb(180, Color.red(primarySurfaceColor), Color.green(primarySurfaceColor), Color.blue(primarySurfaceColor));
        int middleColor = Color.argb(120, 0, 0, 0);
        int endColor = Color.argb(0, 0, 0, 0);
        int[] colors = new int[]{startColor, middleColor, endColor};
        float dp = getResources().getDisplayMetrics().density;
        Drawable gradient = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP, colors);
        pdfDescView.setBackground(gradient);


        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle(currentItem.displayName);
        // Both gravities move to the end edge only when a layout direction is set and it is
        // right-to-left.
        if (settings.hasLayoutDirection() && settings.isRtl()) {
            collapsingToolbarLayout.setCollapsedTitleGravity(Gravity.END);
            collapsingToolbarLayout.setExpandedTitleGravity(Gravity.BOTTOM | Gravity.END);
        }
        fab.setOnClickListener(this);
        logTag = NativeStrings.getInstance().decodeBytes(new byte[]{}) + currentItem.type;
        // Collections that already carry entries are listed at once; their files are checked
        // against the media record database before display.
        if (currentItem.type >= 100 && ((Collection2) currentItem).entries != null) {
            EntryList entryList = new EntryList();
            entryList.addAll(Arrays.asList(((Collection2) currentItem).entries));
            MediaRecordDatabase.getInstance(NetworkApplication.instance).verifyFiles(entryList);
            // The button stays visible only when some entry has priority 5, the state onClick
            // converts into a scheduled download.
            boolean pdfLocked = true;
            for (Object entry : entryList) {
                if (((MediaEntry) entry).priority == 5) {
                    pdfLocked = false;
                    break;
                }
            }
            if (pdfLocked) {
                fab.hide();
            }
            setupList(entryList);
        } else {
            // Collections without entries show a loading state and load on a max-priority thread;
            // uncaught errors on it go to CrashLogger(3).
            if (currentItem.type >= 100) {
                Database.getInstance().setHandler(loadHandler);
                showLoadingDefault();
                Thread thread = new Thread(new TaskDispatcher(11, this, (Collection2) currentItem));
                thread.setName(NativeStrings.getInstance().decodeBytes(new byte[]{}));
                thread.setPriority(Thread.MAX_PRIORITY);
                thread.setUncaughtExceptionHandler(new CrashLogger(3));
                thread.start();

            } else {
                // Items below type 100 get a paged adapter built from the item itself.
                setupList(null);
            }
        }
        // After setupList: a playlist's header hands its list and adapter to the reorder helper.
        setupHeader();


    }

    /**
     * Builds the list adapter and also assigns it to menuController, so menu actions and list rows
     * act on the same adapter; with entries it is an AdListAdapter and the progress view is
     * hidden.
     */
    public final void setupList(EntryList entryList) {

        listView = findViewById(R.id.list);
        if (entryList != null) {
            StringBuilder builder = new StringBuilder();
            logTag = CodeMapper.appendDecoded(android.support.v4.media.d_2.s(NativeStrings.getInstance(), new int[]{}, builder, 5),
                    new byte[]{}, builder);

            menuController = adapter = new AdListAdapter(this, null, entryList, 17, true);
            hideProgress();
        } else {
            StringBuilder builder = new StringBuilder()
                    .append(NativeStrings.getInstance().decodeBytes(new byte[]{}))
                    .append(currentItem.type);
            logTag = android.support.v4.media.d_2.l(NativeStrings.getInstance(), new int[]{}, builder);

            // A null entry list selects the PageAdapter path, which loads rows from currentItem.
            menuController = adapter = new PageAdapter(this, currentItem);
        }
        // A fresh vertical layout manager is set on each call, before the adapter is attached.
        LinearLayoutManager llm = new PlainLinearLayoutManager();
        llm.setOrientation(RecyclerView.VERTICAL);

        listView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        listView.setLayoutManager(llm);
        listView.setAdapter(adapter);
    }

    @Override
    public final void bindViews() {
        // Installs the base class's query listener, built around this activity.
        queryListener = new com.google.android.material.bottomappbar.a_2(this, 14);
    }

    /**
     * Sets result 1003 when the adapter exists and holds zero items; type 4 items never set it,
     * e.g. a type 1 item whose list is empty reports 1003, while an empty type 4 item reports
     * nothing.
     */
    public final void checkEmptyResult() {
        LogWriter.write(logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}));
        if (currentItem.type != 4) {
            LogWriter.write(logTag, NativeStrings.getInstance().decodeInts(new int[]{}));

            if (adapter != null && adapter.items.size() == 0) {
                setResult(1003);
            }

        }
    }

    @Override
    public final void onBeforeBack() {
        // Runs the same empty check as the home button, so both exits report an emptied list.
        checkEmptyResult();
    }

    @Override
    public final void onPause() {
        // Stops listening to playback while paused; if something is still playing, the adapter is
        // told once more about the current item.
        releasePlayer();
        PlaybackController controller = NetworkApplication.instance.playbackController;
        if (controller != null) {
            controller.removeListener(this);
            if (NetworkApplication.instance.playbackController.isPlaying()) {
                if (adapter != null)
                    adapter.notifyStateChanged(NetworkApplication.instance.playbackController.getCurrentItem(), true);
            }
            // The MultiHandler listener is only removed inside the controller branch.
            MultiHandler.getPrimary().removeListener(this);

        }
    }

    @Override
    public final void onResume() {
        // Re-registers for playback events and immediately syncs the adapter with whatever item is
        // playing, since events were missed while paused.
        resumePlayer();

        PlaybackController controller = NetworkApplication.instance.playbackController;
        if (controller != null) {
            controller.addListener(this);
            if (NetworkApplication.instance.playbackController.isPlaying()) {
                if (adapter != null)
                    adapter.onItemChanged(NetworkApplication.instance.playbackController.getCurrentItem());
            }
        }


        // Only collections listen to MultiHandler, which is where download progress arrives
        // through onDispatch.
        if (currentItem != null && currentItem.type >= 100)
            MultiHandler.getPrimary().addListener(this);
    }

    @Override
    public final void onDestroy() {
        PlaybackController controller = NetworkApplication.instance.playbackController;
        if (controller != null)
            controller.removeListener(this);
        if (adapter != null)
            adapter.logSnapshot();

        loadHandler.removeCallbacksAndMessages(null);

        destroyView();
    }


    @Override
    public final void removeSongEntry(MediaItem item, MediaTrack entry) {
        LogWriter.write(logTag, NativeStrings.getInstance().decodeString(""));

        adapter.notifyItem(entry, 1008, NativeStrings.getInstance().decodeInts(new int[]{}));

        setResult(1005);
        super.removeSongEntry(item, entry);
    }

    @Override
    public final void onDispatch(MediaEntry entry, MediaTrack filePath, int position) {
        LogWriter.write(logTag, NativeStrings.getInstance().decodeInts(new int[]{}) + entry.priority + NativeStrings.getInstance().decodeBytes(new byte[]{}) + (adapter == null));

        if (adapter != null) {
            AdListAdapter listAdapter = (AdListAdapter) adapter;
            switch (entry.priority) {
                case 1:
                    listAdapter.refreshItem(entry);
                    break;
                case 2:
                case 5:
                case 6:
                    listAdapter.checkVersionAndRefresh(entry);
                    break;
                case 4:
                    listAdapter.updateItemWithPayload(position, entry);
                    break;
            }
        }

    }

    @Override
    public final void onActivityResult(int resultCode, Intent data) {
        super.onActivityResult(resultCode, data);
        setResult(1005);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 11:
                ImageView mImageView = findViewById(R.id.imageThumb);
                Bitmap bmp = (Bitmap) msg.obj;
                if (bmp == null)
                    mImageView.setVisibility(View.GONE);
                else
                    mImageView.setImageBitmap(bmp);
                break;
        }
        return false;
    }

    @Override
    public final void onItemsChanged(MediaItem[] mediaItems) {
        super.onItemsChanged(mediaItems);

        LogWriter.write(logTag, NativeStrings.getInstance().decodeInts(new int[]{}) + (mediaItems[0] == null));

        if (mediaItems[0] != null)
            adapter.notifyItem(mediaItems[0], 1005, NativeStrings.getInstance().decodeInts(new int[]{}));
    }

    /**
     * Sets the header icon code and thumbnail request mode by item type: 1 uses 124 and mode 7 and
     * shows the group text, 0 uses 127 and 9, 2 uses 126 and 8, 4 uses 125 and 10 with drag
     * reordering, 11 uses 118 and 9, and any other type is cast to Collection2 and uses its art
     * Uri.
     */
    public final void setupHeader() {
        typeView = findViewById(R.id.type);
        ImageView imageThumb = findViewById(R.id.imageThumb);
        if (imageThumb != null) {
            // A resource id of -2 hides the thumbnail; any other id is requested asynchronously
            // and answered through handleMessage on the main looper.
            if (AppSettings.getInstance().resourceId != -2) {
                if (AppSettings.getInstance().resourceId == -2) {
                    if (NetworkApplication.instance.theme.getBackgroundDrawable() != null) {
                        imageThumb.setImageDrawable(NetworkApplication.instance.theme.getBackgroundDrawable());
                        imageThumb.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                } else {
                    imageThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    ThumbnailLoader.getInstance();
                    ThumbnailLoader.getInstance().resolveRequest(
                            new ImageRequest(new Handler(Looper.getMainLooper(), this), AppSettings.getInstance().resourceId));


                }
            } else
                imageThumb.setVisibility(View.GONE);
        }
        TextView mTextView = findViewById(R.id.loc);
        // Hidden by default; only type 1 items show it with their group.
        mTextView.setVisibility(View.GONE);
        ImageLoader thumbLoader = ThumbnailLoader.getInstance();
        if (currentItem.type == 1) {
            AppUtils.logLong(className, NativeStrings.getInstance().decodeString(""));
            typeView.setItemType(124);

            thumbLoader.resolveRequest(new ImageRequest(typeView, currentItem, 7));
            mTextView.setText(currentItem.group);
            mTextView.setVisibility(View.VISIBLE);
        } else if (currentItem.type == 0) {
            typeView.setItemType(127);

            thumbLoader.resolveRequest(new ImageRequest(typeView, currentItem, 9));
        } else if (currentItem.type == 2) {
            typeView.setItemType(126);
            thumbLoader.resolveRequest(new ImageRequest(typeView, currentItem, 8));
        } else if (currentItem.type == 4) {
            typeView.setItemType(125);

            thumbLoader.resolveRequest(new ImageRequest(typeView, currentItem, 10));
            // Reordering needs listView and adapter to exist, so this branch depends on setupList
            // having run first.
            ItemTouchHelper helper = new ItemTouchHelper(new ReorderCallback(this, adapter, 1));
            helper.attachToRecyclerView(listView);
        } else if (currentItem.type == 11) {
            typeView.setItemType(118);

            thumbLoader.resolveRequest(new ImageRequest(typeView, currentItem, 9));
        } else {
            typeView.setItemType(119);
            Uri albumArtUri = Uri.parse(((Collection2) currentItem).artUri);

            thumbLoader.resolveRequest(new ImageRequest(typeView, currentItem, 0, 6, albumArtUri));
        }

    }




    @Override
    public final void bindData(EntryList newItems, EntryList removeItems) {
        LogWriter.write(logTag, NativeStrings.getInstance().decodeString("") + newItems.size() + NativeStrings.getInstance().decodeBytes(new byte[]{}) + removeItems.size());

        for (MediaItem item : (Iterable<MediaItem>) newItems) {
            if (adapter.items.contains(item)) {
                adapter.notifyItem(item, 1003, NativeStrings.getInstance().decodeString(""));
            } else {
                NetworkApplication.instance.library.typeOf((MediaTrack) item);

            }
        }
        menuController.notifyItem(null, 1002, NativeStrings.getInstance().decodeString(""));

        // Removed entries go to the player view so it can react to deleted items, and result 1002
        // tells the caller the content changed.
        playerView.onEntityDeletedCallback(removeItems);

        setResult(1002);
    }




    @Override
    public final void setupViews() {

        LogWriter.write(logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}) + "" + NativeStrings.getInstance().decodeString("") + "");
        MediaItem item = NetworkApplication.instance.currentSession;
        adapter.notifyItem(item, 1002, NativeStrings.getInstance().decodeInts(new int[]{}));
        setResult(1002);
    }

    @Override
    public final void refreshContent() {
        setResult(1002);
    }

    @Override
    public final void onPlaybackEvent(MediaItem item, int eventCode) {
        switch (eventCode) {
            case 1: {

                if (adapter != null)
                    adapter.onItemChanged(item);

            }
            // falls through to the refresh
            case 2:

                if (adapter != null)
                    adapter.refreshFromSource(item);
                break;
            case 3:
            case 7: {
                if (adapter != null)
                    adapter.notifyStateChanged(item, false);

                break;
            }
            case 4: {
                if (adapter != null)
                    adapter.highlight(item);

                break;
            }
            case 6:
                if (adapter != null)
                    adapter.scrollToItem(item);


                break;

            case 10:
                if (adapter != null)
                    adapter.notifyRemoved(item);
                break;
        }

    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        MediaItem sharedItem;
        switch (requestCode) {
            case 13:

                try {
                    // Result 1001 carries a position and index, each defaulting to -1 when
                    // missing, and is handed straight to onAdProgress.
                    if (resultCode == 1001) {
                        long currentPosition = data.getLongExtra(extraIdKey, -1L);
                        int lastMediaPosition = data.getIntExtra(extraIndexKey, -1);
                        onAdProgress(
                                lastMediaPosition, currentPosition);
                        return;
                    }
                    // Result 1002 makes the controller update its current item, refreshes the list
                    // and passes the same code on to this screen's caller.
                    if (resultCode == 1002) {
                        NetworkApplication.instance.playbackController.updateCurrent();
                        adapter.notifyItem(null, 1002, NativeStrings.getInstance().decodeBytes(new byte[]{}));
                        setResult(resultCode);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            case 10:
                try {
                    // From API 33 the typed serializable lookup in IntentExtras is used; earlier
                    // levels use the untyped Intent method.
                    if (Build.VERSION.SDK_INT >= 33) {
                        sharedItem = (MediaTrack) IntentExtras.getSerializableExtra(data, MainActivityBase.shareExtraKey);
                    } else {
                        sharedItem = (MediaTrack) data.getSerializableExtra(MainActivityBase.shareExtraKey);
                    }
                    if (sharedItem != null) {
                        // For a type 1 item the list is refreshed only when the shared track's
                        // parent directory equals this item's group; any non-null shared track
                        // still sets result 1002.
                        if (currentItem.type == 1) {
                            String sharedDir = UriHelper.getParentDirectory(sharedItem.group);
                            if (currentItem.group.equals(sharedDir)) {
                                menuController.notifyItem(null, 1002, NativeStrings.getInstance().decodeBytes(new byte[]{}));
                            }
                        }
                        setResult(1002);
                    }

                    // Runs whether or not a track came back, unless an earlier step threw.
                    DetailActivity.releasePlayer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 11:
                try {
                    showRetryPrompt();

                    setResult(1002);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 15:
                try {
                    menuController.notifyItem(null, 1002, NativeStrings.getInstance().decodeInts(new int[]{}));
                    setResult(1002);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 16:
                try {
                    // Delegates to the two-argument overload, which sets result 1005.
                    onActivityResult(resultCode, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    public void onClick(View view) {
        MediaItem button = currentItem;
        if (button == null) {
            return;
        }
        if (button.type >= 100) {
            MediaEntry[] fa = ((Collection2) currentItem).entries;
            // A collection without entries makes the button do nothing.
            if (fa == null)
                return;
            for (MediaEntry item : fa) {
                if (item.priority == 5)
                    item.priority = 3;
            }
            MultiHandler.getPrimary().scheduleDownload((Collection2) currentItem);
            adapter.notifyDataSetChanged();
            ((FloatingActionButton) findViewById(R.id.start)).hide();
        } else {
            try {
                // Other item types open the options dialog; failures are only logged.
                MediaFileActions.showOptionsDialog(button, this);

            } catch (Exception e) {
                AppUtils.logDebugTrace(e);

            }
        }

    }

    @Override
    public final void onBackPressed() {
        // Refreshes the playing row's state before the base class handles the back press.
        if (adapter != null)
            adapter.notifyStateChanged(NetworkApplication.instance.playbackController.getCurrentItem(), true);
        super.onBackPressed();
    }

    /**
     * Rebuilds the header for the loaded item; only a type 0 item replaces the adapter, and it
     * becomes the menu target too, so both stay on the same adapter.
     */
    public final void onItemLoaded(MediaItem item) {
        setupHeader();
        if (item.type == 0) {
            PageAdapter pageAdapter = new PageAdapter(this, item);
            adapter = pageAdapter;
            menuController = pageAdapter;
            listView.setAdapter(pageAdapter);
        }
    }
}
