/*
 * Runs the now-playing screen for one media item: it picks the item from how it was launched (a
 * plain view URI, a URI or media-store mode extra, or the item already playing), passes it to the
 * shared PlaybackController on NetworkApplication.instance, and keeps views, seek bar, mode
 * buttons and download badge in step with that controller. currentItem is the state most methods
 * share and replace; loaders, playback events, onResume and onActivityResult can all swap it.
 * onCreate must finish its findViewById work before any loader or layout method runs, since those
 * read the view fields it fills. Listeners are added in onResume and removed in onPause. Message 1
 * on stateHandler is posted while playing and removed during seek-bar drags and on destroy.
 */
package app.player;


import com.player.app.R;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.transition.Explode;
import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import app.appsetid.MultiHandler;
import app.backup.ui.SplashActivity;
import app.base.PlaybackController;
import app.cache.ConnectionListener;
import app.cache.MediaItem;
import app.compat.ColorResolver;
import app.compat.ContextHolder;
import config.AppConfig;
import app.content.AppUtils;
import app.content.EntryList;
import app.content.MediaEntry;
import app.content.MessageHandler;
import app.content.MusicLibrary;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.data.Database;
import app.diskcache.ImageRequest;
import app.diskcache.NativeLibraryLoader;
import app.diskcache.ShareBase;
import ads.banner.controller.ListenerAdapter;
import ads.banner.controller.MainActivityBase;
import ads.banner.controller.StringConstants;
import app.lookup.LookupTask;
import app.media.CallbackAdapter;
import app.media.bluetooth.MediaTrack;
import app.media2.UriHelper;
import app.media3.CodeMapper;
import app.media3.DownloadListener;
import app.media3.IntentExtras;
import app.media3.ItemMenuListener;
import app.media3.PlaybackEventListener;
import app.media3.ThemedPopupMenu;
import app.overlay.OverlayDialog;
import app.overlay.TaskDispatcher;
import app.player.ui2.BitmapFadeThread;
import app.player.ui2.ColorFadeThread;
import app.player.ui2.EqualizerActivity;
import app.player.ui2.GestureTouchListener;
import app.player.ui2.RemoteTask;
import app.player.ui2.ThumbAdapter;
import app.player.ui2.ViewStateHolder;
import app.playlist.PlaylistBaseActivity;
import app.playlist.SleepTimerPage;
import app.reflect.MethodInvoker;
import app.query.CursorQueries;
import app.resource.ResourceHelper;
import app.task3.DispatchTask;
import app.theme.ThemeColor;
import app.thumbnail.ThumbnailLoader;
import app.trimmer.screen.detail.DetailActivity;
import app.ui.widget.DownloadProgressView;
import app.ui.loading.LoadingIconView;
import app.ui.widget.ItemTypeView;
import app.util.AlarmScheduler;
import app.util.CommonUtils;
import app.util.CompatUtilsKt;
import app.view.WaveformView;
import app.work.ServiceDispatcher;

import dispatch.Handler2;

import dynamite.loader.MediaFileManager;

import media.base.AbstractMediaPlayer;

import storage.db.DbMediaItem;

import util.nativestrings.NativeStrings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Acts as its own click, seek-bar, download and playback-event listener, so one instance is
 * registered with the controller, MultiHandler's primary handler and every button it wires in
 * onCreate.
 */
public class PlayerActivity extends PlaylistBaseActivity
        implements View.OnClickListener, DownloadListener, SeekBar.OnSeekBarChangeListener, PlaybackEventListener, Handler2, ConnectionListener {
    /**
     * Assigned to screenName as the first step of onCreate.
     */
    public static final String TAG = NativeStrings.getInstance().decodeString("");
    /**
     * Shows the drawable that ResourceHelper maps to currentItem.type; updateViews sets it.
     */
    public ItemTypeView itemTypeView;
    public View infoPanel;
    /** The title and message lines of the info panel. */
    public TextView infoTitle;
    public TextView infoMessage;
    public ImageView equalizerButton;
    public ImageView playButton;
    public ImageView pauseButton;
    public LoadingIconView loadingIcon;
    public SeekBar seekBar;
    /**
     * Item on screen; updateViews, refreshInfo and onItemsChanged dereference it without a check,
     * so it must be set before they run.
     */
    public MediaItem currentItem;
    public ImageView backIcon;
    public ImageView closeIcon;
    /**
     * The three mode buttons r7, after_replay_skip_to_next_video and inactive, in that order;
     * onResume tints and disables all of them for type 100 items.
     */
    public ImageView[] modeButtons;
    /**
     * Clickable badge with id hotkeys; updateViews shows it only for type 5 items, which is why
     * the hotkeys click can cast currentItem to MediaEntry.
     */
    public DownloadProgressView downloadProgress;
    public View placeholderView;
    public TextView headerText;
    public TextView footerText;
    /**
     * Its message 1 is posted while playback runs and removed in onStartTrackingTouch and
     * onDestroy; loadFromIntent may replace it with a fresh instance.
     */
    public ViewStateHolder stateHandler;
    /**
     * Swipe pager over the play queue; onCreate shows it only with enough free heap and no
     * sourceUri, otherwise coverView is shown instead.
     */
    public ViewPager2 playerPager;
    public ThumbAdapter thumbAdapter;
    public Animation inAnimation;
    public Animation outAnimation;
    public LinearLayout controlsLayout;
    public WaveformView waveform;
    /**
     * Display density read in onCreate; updateLayout multiplies its dp sizes by it.
     */
    public float density;
    /**
     * The one running colour fade, or null; startColorFade stops it before starting another with a
     * new end colour.
     */
    public ColorFadeThread colorFadeThread;
    public BitmapFadeThread fadeThread;
    public TextView categoryText;
    public TextView detailText;
    public TextView sourceText;
    public TextView titleText;
    public TextView positionText;
    public TextView durationText;
    public ImageView coverView;
    public ImageView menuButton;
    /**
     * Data URI of the latest intent; null when the screen was opened to show what is already
     * playing, which is the only case the pager is used.
     */
    public Uri sourceUri = null;
    /**
     * Set in onCreate from the heap check; true means the pager was skipped.
     */
    public boolean lowMemory = false;
    /**
     * Registered as a global layout listener on the waveform_seekbar view in onCreate.
     */
    public final androidx.appcompat.view.menu.e_2 layoutListener;
    /**
     * Registered on playerPager in onCreate and onResume and unregistered in onPause and
     * onDestroy, so it is only attached while the screen is in the foreground.
     */
    public final com.google.android.material.tabs.l_2 pageListener;
    /**
     * Touch listener put on coverView whenever the cover, not the pager, shows a media or type 5
     * item.
     */
    public final GestureTouchListener gestureListener;
    /**
     * Despite the name it stores the colour the last startColorFade aimed at, starting at 0; it is
     * compared with the next target to skip repeat fades.
     */
    public int currentMode;

    /**
     * The final listener fields are built here because they need this activity; gestureListener
     * takes NetworkApplication.instance as it is at construction time.
     */
    public PlayerActivity() {
        layoutListener = new androidx.appcompat.view.menu.e_2(this, 5);
        currentMode = 0;
        pageListener = new com.google.android.material.tabs.l_2(this);
        gestureListener = new GestureTouchListener(this, NetworkApplication.instance);
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 15:
                setResult(1002);
                break;
            case 11:
                if (data != null) {
                    MediaItem item;
                    // From API 33 (TIRAMISU) the extra is read through IntentExtras.getItemExtra;
                    // older releases use the untyped getSerializableExtra.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        item = (MediaItem) IntentExtras.getItemExtra(data, MainActivityBase.shareExtraKey);
                    } else {
                        item = (MediaItem) data.getSerializableExtra(MainActivityBase.shareExtraKey);
                    }
                    if (item != null) {
                        // The returned item is copied onto currentItem, after which the views and
                        // the pager pages are refreshed to show the edited fields.
                        item.copyTo(currentItem);
                        updateViews();
                        if (thumbAdapter != null) {
                            thumbAdapter.notifyDataSetChanged();
                        }
                    }
                    setResult(1002);
                }
                break;
            case 10:
                setResult(1002);
                // Request 10 also makes DetailActivity release its player.
                DetailActivity.releasePlayer();
                break;
        }
    }

    @Override
    public final void refreshContent() {
        setResult(1002);
    }

    @Override
    public final void setupViews() {
        updateViews();
        setResult(1002);
    }

    /**
     * requestFeature must run before any content view is set, or Android throws; onCreate's
     * ordering matters for that reason. The explode transition leaves back, summary, the pager (d)
     * and the cover (view_target) out so they stay put while the rest animates in. Any failure
     * leaves the window's default enter transition.
     */
    public final void setupWindowTransition() {
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        try {
            Transition transition = new Explode();
            transition.setDuration(500L);
            transition.excludeTarget(R.id.back, true);
            transition.excludeTarget(R.id.summary, true);
            transition.excludeTarget(R.id.d, true);
            transition.excludeTarget(R.id.view_target, true);
            getWindow().setEnterTransition(transition);
        } catch (Exception e) {
        }
    }

    /**
     * Shows repeat/shuffle mode 0 to 4 on the three mode buttons and, when notify is true, also
     * stores it and shows a toast. With a bound service the mode goes to the player service;
     * otherwise it is kept in holder.state.
     */
    public final void setRepeatMode(int mode, boolean notify) {
        if (notify) {
            PlaybackController holder = NetworkApplication.instance.playbackController;
            if (holder.isServiceBound()) {
                holder.playerService.setPlayMode(mode);
            } else {
                holder.state = mode;
            }
        }
        // The highlight colour is theme.q(), replaced by theme.b() when themeId is 5; buttons that
        // are off use theme.t().
        int activeColor = NetworkApplication.instance.theme.q();
        androidx.recyclerview.widget.i0_2 themeColors = NetworkApplication.instance.theme;
        if (themeColors.themeId == 5) {
            activeColor = themeColors.b();
        }
        int inactiveColor = NetworkApplication.instance.theme.t();
        String msg = NativeStrings.getInstance().decodeString("");
        // Highlighted buttons per mode: 0 only r7; 1 only after_replay_skip_to_next_video; 2 only
        // inactive; 3 none; 4 both r7 and inactive. Any other mode changes no image and keeps msg
        // at its initial value.
        switch (mode) {
            case 0:
                CodeMapper.showImage(47, activeColor, false, (ImageView) findViewById(R.id.r7));
                CodeMapper.showImage(48, inactiveColor, false, (ImageView) findViewById(R.id.after_replay_skip_to_next_video));
                CodeMapper.showImage(50, inactiveColor, false, (ImageView) findViewById(R.id.inactive));
                msg = getLocalizedString(R.string.cc);
                break;
            case 1:
                CodeMapper.showImage(47, inactiveColor, false, (ImageView) findViewById(R.id.r7));
                CodeMapper.showImage(48, activeColor, false, (ImageView) findViewById(R.id.after_replay_skip_to_next_video));
                CodeMapper.showImage(50, inactiveColor, false, (ImageView) findViewById(R.id.inactive));
                msg = getLocalizedString(R.string.cb);
                break;
            case 2:
                CodeMapper.showImage(47, inactiveColor, false, (ImageView) findViewById(R.id.r7));
                CodeMapper.showImage(48, inactiveColor, false, (ImageView) findViewById(R.id.after_replay_skip_to_next_video));
                CodeMapper.showImage(50, activeColor, false, (ImageView) findViewById(R.id.inactive));
                msg = getLocalizedString(R.string.cb0);
                break;
            case 3:
                CodeMapper.showImage(47, inactiveColor, false, (ImageView) findViewById(R.id.r7));
                CodeMapper.showImage(48, inactiveColor, false, (ImageView) findViewById(R.id.after_replay_skip_to_next_video));
                CodeMapper.showImage(50, inactiveColor, false, (ImageView) findViewById(R.id.inactive));
                msg = getLocalizedString(R.string.ca);
                break;
            case 4:
                CodeMapper.showImage(47, activeColor, false, (ImageView) findViewById(R.id.r7));
                CodeMapper.showImage(48, inactiveColor, false, (ImageView) findViewById(R.id.after_replay_skip_to_next_video));
                CodeMapper.showImage(50, activeColor, false, (ImageView) findViewById(R.id.inactive));
                msg = getLocalizedString(R.string.cb1);
                break;
        }
        // The toast is skipped on silent refreshes such as refreshInfo, which passes notify as
        // false.
        if (notify && !msg.isEmpty()) {
            CommonUtils.showToast(this, 0, msg);
        }
    }

    /**
     * Pushes currentItem into the header views, starts the thumbnail load and, for some items, a
     * background job on a name or path. Visibility values 0 and 8 are View.VISIBLE and View.GONE.
     */
    public final void updateViews() {
        // The overflow menu is shown only for media-type items whose groupId is negative.
        menuButton.setVisibility(currentItem.groupId < 0 && MediaFileManager.getInstance().isMediaType(currentItem) ? 0 : 8);
        // Type 5 items are treated as MediaEntry here and by the download badge, so any type 5
        // item must be a MediaEntry.
        if (currentItem.type == 5) {
            downloadProgress.setVisibility(0);
            updateDownloadState(0, (MediaEntry) currentItem);
        } else {
            downloadProgress.setVisibility(8);
        }
        titleText.setText(currentItem.displayName);
        categoryText.setText(currentItem.category);
        itemTypeView.setItemType(ResourceHelper.getInstance().getTypeDrawable(currentItem.type));
        ThumbnailLoader.getInstance().resolveRequest(new ImageRequest(currentItem.getContentUri(true), stateHandler, currentItem, currentItem.type, 5));
        MediaItem item = currentItem;
        try {
            // The argument is picked in order: group when a media-type item's group starts with
            // dataPathPrefix, then titleOverride for type 5, then group for type 100, else none; a
            // media item whose group lacks the prefix still falls through to the type checks.
            String str;
            if (MediaFileManager.getInstance().isMediaType(item) && item.group != null && item.group.startsWith(AppConfig.getInstance().dataPathPrefix)) {
                str = item.group;
            } else if (item.type == 5) {
                str = ((MediaEntry) item).titleOverride;
            } else if (item.type == 100) {
                str = item.group;
            } else {
                str = null;
            }
            // The TaskDispatcher job runs only when there is an argument and the native library
            // loads, on its own thread at minimum priority so it does not compete with the UI.
            if (str != null && NativeLibraryLoader.getInstance().loadLibrary(NativeLibraryLoader.lookupKeyThird)) {
                Thread thread = new Thread(new TaskDispatcher(14, this, str));
                thread.setName(NativeStrings.getInstance().decodeBytes(new byte[]{}));
                thread.setPriority(Thread.MIN_PRIORITY);
                thread.start();
            }
        } catch (Exception | OutOfMemoryError error) {
            AppUtils.logDebugTrace(error);
        }
    }

    /**
     * Finds the library track for path and then calls callback; when nothing is found and create
     * is true, a LookupTask thread gets the callback instead. With a known prefix the path is read
     * as an id: the digits after the last separator go to findTrackById; if the separator is
     * absent, lastIndexOf gives -1, so the whole path is parsed and a non-numeric value throws
     * NumberFormatException.
     */
    public final void loadItem(String path, boolean create, Handler.Callback callback) {
        if (path.startsWith(NativeStrings.getInstance().decodeString(""))) {
            currentItem = NetworkApplication.instance.library.findTrackById(Long.parseLong(path.substring(path.lastIndexOf(NativeStrings.getInstance().decodeInts(new int[]{})) + 1)));
        } else {
            currentItem = NetworkApplication.instance.library.findTrackByPath(path);
        }
        // Found, or not allowed to create: the callback runs at once on the calling thread with an
        // empty Message.
        if (currentItem != null || !create) {
            callback.handleMessage(Message.obtain());
            return;
        }
        Thread thread = new Thread(new LookupTask(this, path, callback, 18), NativeStrings.getInstance().decodeInts(new int[]{}));
        thread.start();
    }

    /**
     * Returns the provider's DISPLAY_NAME for uri, else its last path segment (which may be null),
     * else a fixed fallback for a null uri or any failure.
     */
    public final String getFileName(Uri uri) {
        if (uri == null) {
            return NativeStrings.getInstance().decodeInts(new int[]{});
        }
        String result = null;

        try {
            // The cursor is closed in the finally block whether or not a row was read.
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);

            try {
                if (cursor != null && cursor.moveToFirst()) {
                    // getColumnIndex returns -1 when the column is missing; getString(-1) then
                    // throws and the outer catch returns the fallback.
                    result = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) cursor.close();
            }

            if (result == null) {
                result = uri.getLastPathSegment();
            }

        } catch (Exception e) {
            result = NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeInts(new int[]{}));
        }
        return result;
    }

    /**
     * Resets the time labels for currentItem, marks it as the playing item when ids match, and
     * redraws the mode buttons without a toast. dateModified is used as the item's duration here
     * and throughout the activity.
     */
    public final void refreshInfo() {
        positionText.setText(AppUtils.formatDuration(0L));
        durationText.setText(AppUtils.formatDuration(currentItem.dateModified));
        long id = currentItem.id;
        NetworkApplication app = NetworkApplication.instance;
        PlaybackController holder = app.playbackController;
        // With no current track the compared id is -1, so only an item whose own id is -1 would
        // match then.
        if (id == (holder.hasCurrentItem() ? holder.playerService.currentTrack.id : -1L)) {
            setPlayingState(0);
        }
        setRepeatMode(app.playbackController.getMode(), false);
        // While playing, the icon goes to state 1 and message 1 is posted to stateHandler.
        if (app.playbackController.isPlaying()) {
            loadingIcon.setState(1);
            stateHandler.sendEmptyMessage(1);
        }
        // Ends with a colour fade toward the item's colour, which does nothing if currentMode
        // already holds it.
        startColorFade(currentItem);
    }

    /**
     * Rearranges pager, cover, info panel, waveform and controls for orientation 2
     * (Configuration.ORIENTATION_LANDSCAPE) or anything else. Margins scale with density: at
     * density 2.0, margin is 44 px and waveHeight 120 px. Any exception, such as parameters that
     * are not RelativeLayout ones, is printed and leaves the layout partly changed.
     */
    public final void updateLayout(int orientation) {
        try {
            RelativeLayout.LayoutParams viewPager2Params = (RelativeLayout.LayoutParams) playerPager.getLayoutParams();
            RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
            RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams) infoPanel.getLayoutParams();
            RelativeLayout.LayoutParams waveParams = (RelativeLayout.LayoutParams) waveform.getLayoutParams();
            RelativeLayout.LayoutParams controlsParams = (RelativeLayout.LayoutParams) controlsLayout.getLayoutParams();
            int margin = (int) (22f * density);
            int waveHeight = (int) (density * 60f);

            if (orientation == 2) {
                PlaybackController holder = NetworkApplication.instance.playbackController;
                // The 30-step seek buttons appear in landscape only when a player service exists.
                if (holder != null && holder.playerService != null) {
                    findViewById(R.id.ib_month_prev).setVisibility(View.VISIBLE);
                    findViewById(R.id.f3).setVisibility(View.VISIBLE);
                }
                viewPager2Params.addRule(RelativeLayout.BELOW, R.id.waveform_seekbar);
                // Landscape gives the pager and the cover half the screen width, e.g. 540 px on a
                // 1080 px wide screen.
                viewPager2Params.width = AppUtils.getScreenSize(this).x / 2;
                viewPager2Params.setMargins(0, 0, 0, margin);
                coverParams.addRule(RelativeLayout.BELOW, R.id.waveform_seekbar);
                coverParams.width = AppUtils.getScreenSize(this).x / 2;
                coverParams.setMargins(0, 0, 0, margin);
                infoParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
                // The info panel sits beside whichever of pager (d) or cover (view_target) is
                // visible, to its left in right-to-left layouts.
                infoParams.addRule(isRtl() ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, playerPager.getVisibility() == View.VISIBLE ? R.id.d : R.id.view_target);
                infoParams.setMargins(0, 0, 0, margin / 2);
                waveParams.addRule(RelativeLayout.BELOW, R.id.day_grid_fragment);
                waveParams.addRule(RelativeLayout.ABOVE, 2131363918);
                waveParams.bottomMargin = margin;
                controlsParams.addRule(RelativeLayout.BELOW, R.id.tv_weekday);
            } else {
                // Portrait always hides the 30-step buttons and gives pager and cover the full
                // width with the margin on every side.
                findViewById(R.id.ib_month_prev).setVisibility(View.GONE);
                findViewById(R.id.f3).setVisibility(View.GONE);
                viewPager2Params.addRule(RelativeLayout.BELOW, R.id.day_grid_fragment);
                viewPager2Params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                viewPager2Params.setMargins(margin, margin, margin, margin);
                coverParams.addRule(RelativeLayout.BELOW, R.id.day_grid_fragment);
                coverParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                coverParams.setMargins(margin, margin, margin, margin);
                infoParams.removeRule(RelativeLayout.RIGHT_OF);
                infoParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                infoParams.setMargins(0, 0, 0, 0);
                waveParams.height = waveHeight;
                waveParams.removeRule(RelativeLayout.ABOVE);
                waveParams.bottomMargin = 0;
                controlsParams.addRule(RelativeLayout.BELOW, 2131363960);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Brings the loading icon in line with the controller: playing, prepared, or neither.
     */
    public final void refreshPlayState() {
        final NetworkApplication app = NetworkApplication.instance;
        if (app.playbackController.isPlaying()) {
            loadingIcon.setState(1);
            // View.GONE is 8, which setPlayingState treats as non-zero and turns into icon state
            // 1.
            setPlayingState(View.GONE);
            stateHandler.sendEmptyMessage(1);
        } else if (app.playbackController.isPrepared()) {
            setPlayingState(0);
        } else {
            loadingIcon.setState(0);
            setPlayingState(View.GONE);
        }
    }

    /**
     * Called from the f_empty button and bindData. Sets the icon to state 0 first, then, with a
     * bound service, calls canSeekNext and ignores its return value; with no bound service the
     * menu button is hidden.
     */
    public final void pausePlayback() {
        AppUtils.logLong(tag, NativeStrings.getInstance().decodeBytes(new byte[]{}));
        loadingIcon.setState(0);
        NetworkApplication app = NetworkApplication.instance;
        if (app.playbackController.isServiceBound()) {
            app.playbackController.canSeekNext();
        } else {
            menuButton.setVisibility(8);
        }
    }

    /**
     * Counterpart of pausePlayback for the info button: icon state 1, then canSeekPrevious when
     * bound, otherwise the menu button is hidden.
     */
    public final void resumePlayback() {
        loadingIcon.setState(1);
        NetworkApplication app = NetworkApplication.instance;
        if (app.playbackController.isServiceBound()) {
            app.playbackController.canSeekPrevious();
        } else {
            menuButton.setVisibility(8);
        }
    }

    /**
     * 0 maps to icon state 2; any other value, View.GONE included, maps to state 1.
     */
    public final void setPlayingState(int state) {
        if (state == 0) {
            loadingIcon.setState(2);
        } else {
            loadingIcon.setState(1);
        }
    }

    /**
     * Redraws seek bar and time labels from the controller, and only does so while a service is
     * bound. It first moves currentItem to the controller's current item when the ids differ; a
     * failed read hides the menu and uses -1, so the ids differ and a second read is tried.
     */
    public final void updateProgress() {
        NetworkApplication app = NetworkApplication.instance;
        if (app.playbackController.isServiceBound()) {
            if (currentItem != null) {
                long currentId;
                try {
                    currentId = app.playbackController.getCurrentItem().id;
                } catch (Exception e) {
                    e.printStackTrace();
                    menuButton.setVisibility(8);
                    currentId = -1L;
                }
                if (currentItem.id != currentId) {
                    try {
                        currentItem = app.playbackController.getCurrentItem();
                    } catch (Exception e) {
                        e.printStackTrace();
                        menuButton.setVisibility(8);
                    }
                }
            }
            long position = app.playbackController.getCount();
            long duration;
            try {
                duration = app.playbackController.getCurrentItem().dateModified;
            } catch (Exception e) {
                e.printStackTrace();
                duration = 0L;
            }
            // With no duration from the controller it uses currentItem's own dateModified, cut to
            // int, and shows the position as 0.
            if (duration == 0L) {
                try {
                    duration = (int) currentItem.dateModified;
                } catch (Exception exx) {
                    exx.printStackTrace();
                }
                position = 0L;
            }
            // A position over 86400000 is treated as invalid and shown as the full duration.
            if (position > 86400000L) {
                position = duration;
            }
            // The seek bar runs 0 to 1000 (set in onCreate), so position 30000 with duration
            // 120000 gives 1000*30000/120000 = 250; the duration check also prevents division by
            // zero. getPlaybackPosition is read on a 0 to 100 scale here and in onProgressChanged,
            // so times 10 puts it on the same 0 to 1000 range.
            if (seekBar != null && duration > 0L) {
                seekBar.setProgress((int) (1000L * position / duration));
                seekBar.setSecondaryProgress(app.playbackController.getPlaybackPosition() * 10);
            }
            if (positionText != null) {
                positionText.setText(AppUtils.formatDuration(position));
            }
            if (durationText != null) {
                durationText.setText(AppUtils.formatDuration(duration));
            }
        }
    }

    /**
     * Fades toward the item's colour: entry 2 of item.values, or theme.b() when values is null.
     * Nothing happens for a null item or a colour equal to currentMode.
     */
    public final void startColorFade(MediaItem item) {
        if (item != null) {
            int targetColor;
            if (item.values == null) {
                targetColor = NetworkApplication.instance.theme.b();
            } else {
                targetColor = item.valueAt(2);
            }
            if (currentMode == targetColor) {
                return;
            }
            // Only one fade thread runs: a thread headed to another colour is stopped (running
            // cleared, its activity link dropped, interrupted) and a new one starts from
            // currentMode. A thread already headed to this colour is left running.
            ColorFadeThread thread = colorFadeThread;
            if (thread == null) {
                colorFadeThread = new ColorFadeThread(this, currentMode, targetColor);
                colorFadeThread.start();
            } else if (thread.endColor != targetColor) {
                thread.running = false;
                thread.activity.colorFadeThread = null;
                thread.interrupt();
                colorFadeThread = new ColorFadeThread(this, currentMode, targetColor);
                colorFadeThread.start();
            }
            currentMode = targetColor;
        }
    }

    /**
     * Handles the URI mode extra: a URI with no file path shows a dialog that cannot be cancelled
     * and has only a close button.
     */
    public final void loadFromUri() {
        String path = UriHelper.getPathFromUri(sourceUri);

        if (path == null) {
            OverlayDialog dialog = new OverlayDialog(this);
            dialog.setTitle(getLocalizedString(R.string.b_u));
            dialog.cancelable = false;
            dialog.setRightButton(getLocalizedString(R.string.button_close), new ListenerAdapter(this, 4));
            showDialog(dialog);
            return;
        }
        MusicLibrary library = NetworkApplication.instance.library;
        // With no library yet, a new backend is built and registered, and a RemoteTask in mode 0
        // loads the path on its own thread; otherwise loadItem may create the item and reports to
        // a MessageHandler.
        if (library == null) {
            MusicLibrary newLibrary = AlarmScheduler.createBackend();
            NetworkApplication.instance.initialize(newLibrary);
            RemoteTask runnable = new RemoteTask(this, newLibrary, path, 0);
            new Thread(runnable, NativeStrings.getInstance().decodeString("")).start();
        } else {
            loadItem(path, true, new MessageHandler(this, library));
        }
    }

    /**
     * Handles the media-store mode extra and ends by switching playback to currentItem. Without
     * scoped storage it works from the URI text as a path; with scoped storage it queries the
     * provider for an id and a title.
     */
    public final void loadFromMediaStore() {
        boolean scopedStorage = AppUtils.isScopedStorage();
        NetworkApplication app = NetworkApplication.instance;
        Cursor cursor = null;
        if (!scopedStorage) {
            // The raw path is kept before sourceUri is rewritten with pathPrefix, because lookups
            // and the new item's name use the raw path.
            String path = sourceUri.toString();
            sourceUri = Uri.parse(AppConfig.getInstance().pathPrefix + sourceUri.toString());
            final UriHelper library = NetworkApplication.instance.library;
            if (library == null) {
                MusicLibrary backend = AlarmScheduler.createBackend();
                app.initialize(backend);
                RemoteTask task = new RemoteTask(this, backend, path, 1);
                new Thread(task, NativeStrings.getInstance().decodeBytes(new byte[]{})).start();
            } else {
                currentItem = library.findTrackByPath(path);
                if (currentItem == null) {
                    // Items not in the library are built from the path's name, the prefixed URI
                    // and that URI's hashCode as id.
                    currentItem = new DbMediaItem(UriHelper.getNameFromPath(path, null), sourceUri.toString(), sourceUri.hashCode());
                }
            }
        } else {
            // Below API 26 no query is made, cursor stays null and currentItem is left as it was.
            if (Build.VERSION.SDK_INT >= 26) {
                cursor = CursorQueries.query(getContentResolver(), sourceUri, new String[]{"", MediaStore.Audio.Media.TITLE});
            }
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndex(""));
                currentItem = null;
                // The media-store id is matched against every library track; with no match a
                // DbMediaItem is built, titled MediaItem.defaultName when the title column is
                // missing.
                for (MediaItem item : (Iterable<MediaItem>) NetworkApplication.instance.library.tracks) {
                    if (item.id == id) {
                        currentItem = item;
                        break;
                    }
                }
                if (currentItem == null) {
                    final int columnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                    currentItem = new DbMediaItem((columnIndex < 0) ? MediaItem.defaultName : cursor.getString(columnIndex), sourceUri.toString(), id);
                }
                // The cursor is closed here, after the row has been read.
                cursor.close();
            }
        }
        app.playbackController.switchTo(currentItem);
    }

    /**
     * Handles a plain view intent: it makes sure a controller and a library exist, builds an item
     * from the URI scheme, swaps in a library track with the same path or fills metadata for a new
     * one, and switches playback to it.
     */
    public final void loadFromIntent() {
        final NetworkApplication app = NetworkApplication.instance;
        if (app.playbackController == null || app.library == null) {
            app.initialize(AlarmScheduler.createBackend());
        }
        final String scheme = sourceUri.getScheme();
        if (scheme != null) {
            // Items built from the URI take sourceUri.hashCode() as id, so opening the same URI
            // twice gives the same id and the switch at the end is skipped. A scheme matching none
            // of these prefixes leaves currentItem as it was.
            if (scheme.startsWith(AppConfig.getInstance().localScheme)) {
                stateHandler = new ViewStateHolder(this);
                currentItem = new DbMediaItem(sourceUri.getLastPathSegment(), sourceUri.toString(), sourceUri.hashCode());
            } else if (scheme.startsWith(NativeStrings.getInstance().decodeString(""))) {
                currentItem = new DbMediaItem(getFileName(sourceUri), sourceUri.toString(), sourceUri.hashCode());
            } else if (scheme.startsWith(NativeStrings.getInstance().decodeBytes(new byte[]{}))) {
                currentItem = new DbMediaItem(sourceUri.getLastPathSegment(), sourceUri.toString(), sourceUri.hashCode());
            }
        }
        if (currentItem != null) {
            String path = UriHelper.getPathFromUri(sourceUri);
            if (path != null) {
                boolean found = false;
                final UriHelper lib = app.library;
                if (lib != null && lib.tracks != null) {
                    for (final Object entry : lib.tracks) {
                        MediaItem track = (MediaItem) entry;
                        // A library track whose group equals the resolved path replaces the built
                        // item, keeping its stored metadata.
                        if (track.group.equals(path)) {
                            currentItem = track;
                            found = true;
                            break;
                        }
                    }
                }
                // For a new item the path is stored as group and pathUri, which requires
                // currentItem to be a DbMediaItem here.
                if (!found) {
                    currentItem.group = path;
                    ((DbMediaItem) currentItem).pathUri = Uri.parse(path);
                    try {
                        final MediaItem item = currentItem;
                        String fileName = getFileName(sourceUri);
                        try {
                            final ServiceDispatcher contentMetadata = new ServiceDispatcher(19);
                            // A dispatch result of 3 means metadata was read: its platform value
                            // becomes the title (file name when empty) and its description the
                            // category; any other result, or an exception, falls back to the file
                            // name.
                            if (contentMetadata.initAndDispatch((MediaTrack) item) == 3) {
                                String title = ((ShareBase) contentMetadata.secondary).getPlatform();
                                item.setDisplayName(title.isEmpty() ? fileName : title);
                                item.setCategory(((ShareBase) contentMetadata.secondary).getDescription());
                            } else {
                                item.setDisplayName(fileName);
                            }
                        } catch (Exception e) {
                            item.setDisplayName(fileName);
                        }
                    } catch (Exception e) {
                        AppUtils.logDebugTrace(e);
                        currentItem.setDisplayName(getFileName(sourceUri));
                    }
                }
            } else {
                final DispatchTask task = new DispatchTask(29, this, currentItem);
                final Thread thread = new Thread(task, NativeStrings.getInstance().decodeInts(new int[]{}));
                thread.setPriority(Thread.MIN_PRIORITY);
                thread.start();
            }
            // Playback switches only when nothing is current or the current item has another id,
            // so reopening the same item does not restart it.
            if (app.playbackController.getCurrentItem() == null || app.playbackController.getCurrentItem().id != currentItem.id) {
                app.playbackController.switchTo(currentItem);
            }
        }
    }

    /**
     * Sets the download badge from mediaEntry.priority; progress is only used for priority 4.
     * Priorities 1 and 3 give state 1, 2 gives 3, 4 gives state 1 at 0 and otherwise draws
     * progress, 5 and 6 give 0, and any other value gives 0 without a titleOverride and 3 with
     * one. b is only logged.
     */
    public final void updateDownloadState(final int progress, final MediaEntry mediaEntry) {
        final boolean b = mediaEntry.titleOverride == null && mediaEntry.getTitle() != null;
        AppUtils.logLong(tag, NativeStrings.getInstance().decodeBytes(new byte[]{}) + b
                + NativeStrings.getInstance().decodeBytes(new byte[]{}) + mediaEntry.priority
                + NativeStrings.getInstance().decodeInts(new int[]{})
                + Thread.currentThread().getName());
        switch (mediaEntry.priority) {
            case 1:
            case 3:
                downloadProgress.setState(1);
                break;
            case 2:
                downloadProgress.setState(3);
                break;
            case 4:
                if (progress == 0) {
                    downloadProgress.setState(1);
                    break;
                }
                downloadProgress.setProgress(progress);
                break;
            case 5:
            case 6:
                downloadProgress.setState(0);
                break;
            default:
                downloadProgress.setState((mediaEntry.titleOverride == null) ? 0 : 3);
                break;
        }
    }

    @Override
    public final void onPermissionDenied(final int requestCode) {
        super.onPermissionDenied(requestCode);
        if (requestCode == 1 || requestCode == 2) {
            this.showConfirmDialog(R.string.s8, true, false);
        }
    }

    @Override
    public final void onPermissionGranted(final int requestCode) {
        super.onPermissionGranted(requestCode);
        if ((requestCode == 1 || requestCode == 2) && this.getIntent().getData() != null) {
            this.sourceUri = this.getIntent().getData();
            this.loadFromIntent();
        }
    }

    @Override
    public final void onDispatch(final MediaEntry mediaEntry, final MediaTrack audioTrack, final int progress) {
        if (this.currentItem != null && mediaEntry.id == this.currentItem.id) {
            switch (mediaEntry.priority) {
                case 4:
                    this.updateDownloadState(progress, mediaEntry);
                    break;
                case 1:
                    this.updateDownloadState(0, mediaEntry);
                    break;
                case 2:
                case 5:
                case 6:
                    this.setResult(1002);
                    this.updateDownloadState(100, mediaEntry);
                    break;
            }
        }
    }

    @Override
    public final void onItemsChanged(final MediaItem[] items) {
        this.currentItem.setDisplayName(items[0].displayName);
        this.updateViews();
        this.setResult(1002);
    }

    @Override
    public final void onBackPressed() {
        if ((Boolean) ((MethodInvoker) Database.getInstance().invoker).invoke(NativeStrings.getInstance().decodeString(""), null, null)) {
            Database.getInstance().showExitPrompt();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(final View view) {
        int position = NetworkApplication.instance.playbackController.getCount();
        final int id = view.getId();
        if (id == R.id.m_) {
            position -= 10000;
            if (this.currentItem != null && position > 0) {
                NetworkApplication.instance.playbackController.seekTo(position);
            }
        } else if (id == R.id.ib_month_prev) {
            if (this.currentItem != null) {
                position -= 30000;
                if (position > 0) {
                    NetworkApplication.instance.playbackController.seekTo(position);
                }
            }
        } else if (id == R.id.ack) {
            if (this.currentItem != null) {
                int target = NetworkApplication.instance.playbackController.getCount() + 10000;
                if (target < this.currentItem.dateModified) {
                    NetworkApplication.instance.playbackController.seekTo(target);
                }
            }
        } else if (id == R.id.f3) {
            if (this.currentItem != null) {
                int target = NetworkApplication.instance.playbackController.getCount() + 30000;
                if (target < this.currentItem.dateModified) {
                    NetworkApplication.instance.playbackController.seekTo(target);
                }
            }
        } else if (id == R.id.info) {
            this.resumePlayback();
        } else {
            final NetworkApplication app = NetworkApplication.instance;
            // canvas is the loading icon; it calls pauseIfPlaying when bound, then shows state 1
            // or 0 by whether the controller still plays.
            if (id == R.id.canvas) {
                if (app.playbackController.isServiceBound()) {
                    app.playbackController.pauseIfPlaying();
                }
                if (app.playbackController.isPlaying()) {
                    this.loadingIcon.setState(1);
                } else {
                    this.loadingIcon.setState(0);
                }
            } else if (id == R.id.f_empty) {
                this.pausePlayback();
            } else if (id == R.id.ib_month_next) {
                // The item popup hides enter_music_folder and is not shown once the activity is
                // finishing.
                if (this.currentItem != null) {
                    final PopupMenu popupMenu = new ThemedPopupMenu(view.getContext(), view);
                    CompatUtilsKt.populateOptionsMenu(popupMenu.getMenu(), this.currentItem);
                    popupMenu.getMenu().findItem(R.id.enter_music_folder).setVisible(false);
                    popupMenu.setOnMenuItemClickListener(new ItemMenuListener(this.currentItem, this));
                    if (!this.isFinishing()) {
                        popupMenu.show();
                    }
                }
            } else if (id == R.id.ib_year_next) {
                NetworkApplication.instance.getClass();
                try {
                    this.startActivity(new Intent(this, EqualizerActivity.class));
                } catch (Exception e) {
                    AppUtils.logDebugTrace(e);
                }
            } else if (id == R.id.inactive) {
                if (app.playbackController.getMode() == 0) {
                    this.setRepeatMode(4, true);
                } else if (app.playbackController.getMode() == 4) {
                    this.setRepeatMode(0, true);
                } else if (app.playbackController.getMode() == 2) {
                    this.setRepeatMode(3, true);
                } else {
                    this.setRepeatMode(2, true);
                }
                if (this.thumbAdapter != null) {
                    this.thumbAdapter.notifyDataSetChanged();
                }
                this.refreshContent();
            } else if (id == R.id.after_replay_skip_to_next_video) {
                if (app.playbackController.getMode() == 1) {
                    this.setRepeatMode(3, true);
                } else {
                    this.setRepeatMode(1, true);
                }
                this.refreshContent();
            } else if (id == R.id.r7) {
                if (app.playbackController.getMode() == 2) {
                    this.setRepeatMode(4, true);
                    if (this.thumbAdapter != null) {
                        this.thumbAdapter.notifyDataSetChanged();
                    }
                } else if (app.playbackController.getMode() == 4) {
                    this.setRepeatMode(2, true);
                    if (this.thumbAdapter != null) {
                        this.thumbAdapter.notifyDataSetChanged();
                    }
                } else if (app.playbackController.getMode() == 0) {
                    this.setRepeatMode(3, true);
                } else {
                    this.setRepeatMode(0, true);
                }
                this.refreshContent();
            } else if (id == R.id.timeline) {
                NetworkApplication.instance.getClass();
                new SleepTimerPage(this).show();
            } else if (id == R.id.hotkeys) {
                NetworkApplication.instance.getClass();
                if (NetworkApplication.isNetworkAvailable()) {
                    ((MediaEntry) this.currentItem).priority = 3;
                    MultiHandler.getPrimary().scheduleDownload((MediaEntry) this.currentItem);
                    this.updateDownloadState(0, (MediaEntry) this.currentItem);
                } else {
                    CommonUtils.showToast(this, 1, this.getLocalizedString(R.string.s_));
                }
            }
        }
    }

    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        this.updateLayout(configuration.orientation);
        final PlaybackController callbackHolder = NetworkApplication.instance.playbackController;
        if (callbackHolder != null && !callbackHolder.isPlaying()) {
            this.waveform.requireRedraw();
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        screenName = TAG;
        this.requestWindowFeature(1);
        super.onCreate(bundle);
        if (!NetworkApplication.instance.initialized || Database.getInstance().getEntry(1) == null) {
            this.exitScreen();
            return;
        }
        // Inflating can run out of memory; one retry follows a System.gc(), and if that also fails
        // the user gets a toast and the activity finishes.
        try {
            this.setContentLayout(R.layout.voice_search_hint, "");
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            System.gc();
            try {
                this.setContentLayout(R.layout.voice_search_hint, "");
            } catch (Exception ex) {
                ex.printStackTrace();
                CommonUtils.showToast(this, 1, NativeStrings.getInstance().decodeInts(new int[]{}));
                this.finish();
                return;
            }
        }

        final Intent intent = this.getIntent();
        this.sourceUri = intent.getData();
        final String v = tag;
        final StringBuilder sb = new StringBuilder();
        android.support.v4.media.d_2.y("", sb);
        AppUtils.logLong(v, sb.append(this.sourceUri).toString());
        // The mode extra picks the loader below; any mode needs storage permission, and checking
        // with false closes the screen instead of asking.
        final String stringExtra = intent.getStringExtra(StringConstants.constantA);
        if (stringExtra != null && !this.checkStoragePermission(false)) {
            this.exitScreen();
            return;
        }
        this.stateHandler = new ViewStateHolder(this);
        this.density = this.getResources().getDisplayMetrics().density;
        (this.waveform = (WaveformView) this.findViewById(R.id.need_update)).setEdgeShifth(0.0f);
        // The waveform gets 200 samples; its edge shift is set to 0 on the line above.
        this.waveform.setArrayLength(200);
        this.backIcon = (ImageView) this.findViewById(R.id.back);
        this.closeIcon = (ImageView) this.findViewById(R.id.summary);
        this.infoPanel = this.findViewById(R.id.day_grid_fragment);
        this.categoryText = (TextView) this.findViewById(R.id.size);
        this.titleText = (TextView) this.findViewById(R.id.title);
        this.positionText = (TextView) this.findViewById(R.id.remainder_duration);
        this.durationText = (TextView) this.findViewById(R.id.tv_total_duration);
        this.itemTypeView = (ItemTypeView) this.findViewById(R.id.ad_view_wrapper);
        this.coverView = (ImageView) this.findViewById(R.id.view_target);
        this.playButton = (ImageView) this.findViewById(R.id.info);
        this.playButton.setImageDrawable(ResourceHelper.getInstance().resolveDrawable(41, NetworkApplication.instance.theme.t(), false));
        (this.loadingIcon = (LoadingIconView) this.findViewById(R.id.canvas)).setState(0);
        this.pauseButton = (ImageView) this.findViewById(R.id.f_empty);
        this.pauseButton.setImageDrawable(ResourceHelper.getInstance().resolveDrawable(40, NetworkApplication.instance.theme.t(), false));
        (this.equalizerButton = (ImageView) this.findViewById(R.id.ib_year_next)).setImageDrawable(ResourceHelper.getInstance().resolveDrawable(98, NetworkApplication.instance.theme.t(), false));
        this.seekBar = (SeekBar) this.findViewById(R.id.tv_weekday);
        (this.menuButton = (ImageView) this.findViewById(R.id.ib_month_next)).setImageDrawable(ResourceHelper.getInstance().loadDrawable(1));
        this.pauseButton.setOnClickListener(this);
        this.loadingIcon.setOnClickListener(this);
        this.playButton.setOnClickListener(this);
        this.equalizerButton.setOnClickListener(this);
        final ImageView imageView = (ImageView) this.findViewById(R.id.m_);
        imageView.setOnClickListener(this);
        final NetworkApplication app = NetworkApplication.instance;
        // The four skip buttons stay hidden when no controller exists, since their clicks call the
        // controller.
        imageView.setVisibility((app.playbackController == null) ? 8 : 0);
        imageView.setImageDrawable(ResourceHelper.getInstance().loadDrawable(102));
        final ImageView imageView2 = (ImageView) this.findViewById(R.id.ib_month_prev);
        imageView2.setOnClickListener(this);
        imageView2.setVisibility((app.playbackController == null) ? 8 : 0);
        imageView2.setImageDrawable(ResourceHelper.getInstance().loadDrawable(104));
        final ImageView imageView3 = (ImageView) this.findViewById(R.id.ack);
        imageView3.setOnClickListener(this);
        imageView3.setVisibility((app.playbackController == null) ? 8 : 0);
        imageView3.setImageDrawable(ResourceHelper.getInstance().loadDrawable(101));
        final ImageView imageView4 = (ImageView) this.findViewById(R.id.f3);
        imageView4.setOnClickListener(this);
        imageView4.setVisibility((app.playbackController == null) ? 8 : 0);
        imageView4.setImageDrawable(ResourceHelper.getInstance().loadDrawable(103));
        this.playerPager = (ViewPager2) this.findViewById(R.id.d);
        this.modeButtons = new ImageView[]{(ImageView) this.findViewById(R.id.r7), (ImageView) this.findViewById(R.id.after_replay_skip_to_next_video), (ImageView) this.findViewById(R.id.inactive)};
        ((ImageView) this.findViewById(R.id.r7)).setImageDrawable(ResourceHelper.getInstance().loadDrawable(47));
        ((ImageView) this.findViewById(R.id.after_replay_skip_to_next_video)).setImageDrawable(ResourceHelper.getInstance().loadDrawable(48));
        ((ImageView) this.findViewById(R.id.inactive)).setImageDrawable(ResourceHelper.getInstance().loadDrawable(50));
        for (final ImageView modeButton : this.modeButtons) {
            modeButton.setOnClickListener(this);
        }
        // Range 1000 matches the 0 to 1000 scale used by updateProgress and onProgressChanged.
        this.seekBar.setMax(1000);
        this.seekBar.setProgress(0);
        this.seekBar.setOnSeekBarChangeListener(this);
        this.menuButton.setOnClickListener(this);
        final ImageView imageView5 = (ImageView) this.findViewById(R.id.timeline);
        imageView5.setImageDrawable(ResourceHelper.getInstance().loadDrawable(16));
        imageView5.setOnClickListener(this);
        (this.downloadProgress = (DownloadProgressView) this.findViewById(R.id.hotkeys)).setState(0);
        this.downloadProgress.setOnClickListener(this);
        this.downloadProgress.setVisibility(View.GONE);
        final View viewById = this.findViewById(R.id.waveform_seekbar);
        Object holder = ContextHolder.instance;
        viewById.setBackgroundColor(ColorResolver.getColor(this, android.R.color.transparent));
        viewById.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        this.controlsLayout = (LinearLayout) this.findViewById(R.id.downloadPlaylistErrorMsg);
        final PlaybackController callbackHolder = app.playbackController;
        if (callbackHolder != null) {
            this.positionText.setText(AppUtils.formatDuration(callbackHolder.getCount()));
        }
        NestedScrollView scrollView = (NestedScrollView) this.findViewById(2131362620);
        // No mode extra with a URI starts the view-intent path after the permission check; B reads
        // a URI path, C queries the media store, and D or E show what already plays, closing the
        // screen when nothing does.
        if (stringExtra == null) {
            if (this.sourceUri != null && this.checkStoragePermission(true)) {
                this.loadFromIntent();
            }
        } else if (StringConstants.constantB.equals(stringExtra)) {
            loadFromUri();
        } else if (StringConstants.constantC.equals(stringExtra)) {
            loadFromMediaStore();
        } else if (StringConstants.constantE.equals(stringExtra) || StringConstants.constantD.equals(stringExtra)) {
            final PlaybackController current = NetworkApplication.instance.playbackController;
            if (current == null) {
                System.currentTimeMillis();
                intent.getLongExtra(StringConstants.constantG, -1L);
                long launchTime = NetworkApplication.instance.startTime;
                NativeStrings.getInstance().decodeBytes(new byte[]{});
                NativeStrings.getInstance().decodeInts(new int[]{});
                NativeStrings.getInstance().decodeInts(new int[]{});
                exitScreen();
                return;
            }
            if ((currentItem = current.getCurrentItem()) == null) {
                exitScreen();
                return;
            }
            refreshInfo();
        }

        final MediaItem item = this.currentItem;
        // The pager-or-cover choice is only made for media or type 5 items with a play queue; all
        // other cases fall through to the plain cover below.
        if (item != null && (MediaFileManager.getInstance().isMediaType(this.currentItem) || this.currentItem.type == 5)) {
            final PlaybackController controller = NetworkApplication.instance.playbackController;
            if (controller != null && controller.getQueue() != null) {
                // Example of the heap check: with 256 MB max and 200 MB used, (256-200)/256 is
                // about 0.22, which counts as low memory.
                final Runtime runtime = Runtime.getRuntime();
                final long maxMemory = runtime.maxMemory();
                // less than 30% of the heap free counts as low memory and keeps the pager off
                boolean low = (float) (maxMemory - (runtime.totalMemory() - runtime.freeMemory())) / maxMemory < 0.3;
                this.lowMemory = low;
                if (!low && this.sourceUri == null) {
                    this.coverView.setVisibility(View.GONE);
                    this.playerPager.setVisibility(View.VISIBLE);
                    // The adapter gets one page per queued item and opens at currentItem.state;
                    // the inner RecyclerView, child 0, gets its own touch listener.
                    final ThumbAdapter thumbAdapter = new ThumbAdapter(this, controller.getQueue().size());
                    this.thumbAdapter = thumbAdapter;
                    this.playerPager.setAdapter(thumbAdapter);
                    this.playerPager.setCurrentItem(this.currentItem.state);
                    this.playerPager.registerOnPageChangeCallback(this.pageListener);
                    this.playerPager.getChildAt(0).setOnTouchListener(new PagerTouchListener(this));
                    final Point screenSize = AppUtils.getScreenSize(this);
                    // Each path ends by choosing layout 2 when the screen is wider than tall, else
                    // 1, and setting result 1005.
                    this.updateLayout((screenSize.x > screenSize.y) ? 2 : 1);
                    this.setResult(1005);
                    return;
                }
                this.coverView.setVisibility(View.VISIBLE);
                this.coverView.setOnTouchListener(this.gestureListener);
                this.playerPager.setVisibility(View.GONE);
                final Point screenSize = AppUtils.getScreenSize(this);
                updateLayout((screenSize.x > screenSize.y) ? 2 : 1);
                this.setResult(1005);
                return;
            }
        }
        // Plain cover path: gestures are only added for media or type 5 items.
        this.coverView.setVisibility(View.VISIBLE);
        if (currentItem != null && (MediaFileManager.getInstance().isMediaType(currentItem) || currentItem.type == 5)) {
            coverView.setOnTouchListener(gestureListener);
        }
        if (playerPager != null) {
            this.playerPager.setVisibility(View.GONE);
        }
        Point point = AppUtils.getScreenSize(this);
        updateLayout((point.x > point.y) ? 2 : 1);
        setResult(1005);
    }

    @Override
    public final void onDestroy() {
        if (this.playerPager != null) {
            this.playerPager.unregisterOnPageChangeCallback(this.pageListener);
        }
        final PlaybackController callbackHolder = NetworkApplication.instance.playbackController;
        if (callbackHolder != null) {
            callbackHolder.removeListener(this);
        }
        final Handler handler = this.stateHandler;
        if (handler != null) {
            handler.removeMessages(1);
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls in onResume and onPermissionGranted see this
        // intent. The mode handling matches onCreate but leaves the views and the pager choice as
        // they were.
        this.setIntent(intent);
        this.sourceUri = intent.getData();
        final String stringExtra = intent.getStringExtra(StringConstants.constantA);
        if (stringExtra != null && !stringExtra.equals(StringConstants.constantB)) {
            stringExtra.equals(StringConstants.constantC);
        }
        if (stringExtra != null && !this.checkStoragePermission(false)) {
            this.exitScreen();
        } else if (stringExtra == null) {
            if (this.sourceUri != null && this.checkStoragePermission(true)) {
                this.loadFromIntent();
            }
        } else if (StringConstants.constantB.equals(stringExtra)) {
            this.loadFromUri();
        } else if (StringConstants.constantC.equals(stringExtra)) {
            this.loadFromMediaStore();
        } else if (StringConstants.constantE.equals(stringExtra) || StringConstants.constantD.equals(stringExtra)) {
            final PlaybackController callbackHolder = NetworkApplication.instance.playbackController;
            if (callbackHolder == null) {
                this.exitScreen();
                return;
            }
            if ((this.currentItem = callbackHolder.getCurrentItem()) == null) {
                this.exitScreen();
                return;
            }
            this.refreshInfo();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.playerPager != null) {
            this.playerPager.unregisterOnPageChangeCallback(this.pageListener);
        }
        final NetworkApplication app = NetworkApplication.instance;
        final PlaybackController callbackHolder = app.playbackController;
        if (callbackHolder != null) {
            if (callbackHolder.isServiceBound()) {
                final AbstractMediaPlayer mediaPlayer = callbackHolder.playerService.playbackController.player;
                if (mediaPlayer != null) {
                    mediaPlayer.setCallback(null);
                }
            } else {
                callbackHolder.weakRef = new WeakReference<>(null);
            }
            callbackHolder.removeListener(this);
            if (!app.playbackController.isPlaying()) {
                this.loadingIcon.setState(0);
            }
        }
        MultiHandler.getPrimary().removeListener(this);
    }

    @Override
    public final void onPlaybackEvent(final MediaItem mediaItem, final int eventType) {
        AppUtils.logLong(tag, NativeStrings.getInstance().decodeBytes(new byte[]{}) + eventType);
        switch (eventType) {
            case 2:
            case 4:
            case 5:
            case 13:
            case 15:
                return;
            case 3:
                this.positionText.setText(AppUtils.formatDuration(0L));
                return;
            case 14:
                this.startColorFade(mediaItem);
                return;
            case 16: {
                final MediaItem item = NetworkApplication.instance.playbackController.getCurrentItem();
                this.currentItem = item;
                if (item != null) {
                    String url;
                    // The dialog's path comes from group for media items and from the title parsed
                    // as a URI for type 100 items; with a path, its title gets an extra line from
                    // string fa.
                    if (MediaFileManager.getInstance().isMediaType(item)) {
                        url = item.group;
                    } else if (item.type == 100) {
                        url = UriHelper.getPathFromUri(Uri.parse(item.getTitle()));
                    } else {
                        url = null;
                    }
                    final OverlayDialog overlayDialog = new OverlayDialog(this);
                    overlayDialog.setTitle(new StringBuilder().append(getLocalizedString(R.string.b_e))
                            .append(url != null
                                    ? NativeStrings.getInstance().decodeInts(new int[]{}) + getLocalizedString(R.string.fa)
                                    : NativeStrings.getInstance().decodeString("")).toString());
                    overlayDialog.setLeftButton(getLocalizedString(R.string.button_dismiss), null);
                    // The second dialog button, acting on a one-element list holding the path, is
                    // added only when the native library loads.
                    if (url != null && NativeLibraryLoader.getInstance().loadLibrary(NativeLibraryLoader.lookupKeyThird)) {
                        final ArrayList<String> list = new ArrayList<>();
                        list.add(url);
                        overlayDialog.setRightButton(getLocalizedString(R.string.button_error), new CallbackAdapter(25, this, list));
                    }
                    this.showDialog(overlayDialog);
                }
                return;
            }
            // Any other event resyncs with the controller's current item and, when the id changed,
            // resets the labels, redraws, and moves a visible pager to that item's queue index
            // without animating.
            default: {
                try {
                    final MediaItem currentItem = NetworkApplication.instance.playbackController.getCurrentItem();
                    final String previousId;
                    if (this.currentItem == null) {
                        previousId = NativeStrings.getInstance().decodeInts(new int[]{});
                    } else {
                        previousId = String.valueOf(this.currentItem.id);
                    }
                    AppUtils.logLong(tag, NativeStrings.getInstance().decodeBytes(new byte[]{}) + previousId
                            + NativeStrings.getInstance().decodeString("")
                            + ((currentItem != null) ? String.valueOf(currentItem.id) : NativeStrings.getInstance().decodeInts(new int[]{})));
                    if (currentItem != null && (this.currentItem == null || this.currentItem.id != currentItem.id)) {
                        this.currentItem = currentItem;
                        this.positionText.setText(AppUtils.formatDuration(0L));
                        this.durationText.setText(AppUtils.formatDuration(this.currentItem.dateModified));
                        this.updateViews();
                        final int indexOfItem = NetworkApplication.instance.playbackController.indexOfItem(this.currentItem);
                        if (this.playerPager != null && this.playerPager.getVisibility() == View.VISIBLE && indexOfItem != this.playerPager.getCurrentItem()) {
                            this.playerPager.setCurrentItem(indexOfItem, false);
                        }
                        // Type 100 items always show the 10-step skip buttons and show the 30-step
                        // ones only in landscape.
                        if (this.currentItem.type == 100) {
                            this.findViewById(R.id.ack).setVisibility(0);
                            this.findViewById(R.id.m_).setVisibility(0);
                            if (this.getResources().getConfiguration().orientation == 2) {
                                this.findViewById(R.id.f3).setVisibility(0);
                                this.findViewById(R.id.ib_month_prev).setVisibility(0);
                            }
                        }
                    }
                    this.refreshPlayState();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // The exception is rethrown after printing, so the caller still sees it.
                    throw ex;
                }
            }
        }
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        if (!fromUser) {
            return;
        }
        final NetworkApplication app = NetworkApplication.instance;
        if (app.playbackController.isServiceBound()) {
            try {
                final long dateModified = app.playbackController.getCurrentItem().dateModified;
                long target = progress * dateModified / 1000L;
                if (app.playbackController.getPlaybackPosition() >= 0 && target >= dateModified / 100L * app.playbackController.getPlaybackPosition()) {
                    target = app.playbackController.getPlaybackPosition() * dateModified / 100L;
                }
                app.playbackController.seekTo((int) target);
                if (this.positionText != null) {
                    this.positionText.setText(AppUtils.formatDuration(target));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.playerPager != null) {
            this.playerPager.registerOnPageChangeCallback(this.pageListener);
        }
        final NetworkApplication app = NetworkApplication.instance;
        final PlaybackController callbackHolder = app.playbackController;
        if (callbackHolder == null) {
            this.sourceUri = this.getIntent().getData();
            final String stringExtra = this.getIntent().getStringExtra(StringConstants.constantA);
            if (this.sourceUri != null && stringExtra == null) {
                this.startActivity(new Intent(this, SplashActivity.class));
                this.finish();
            } else {
                this.exitScreen();
            }
            return;
        }
        // With a bound service the activity becomes the player's callback; otherwise it is held
        // through a weak reference.
        if (callbackHolder.isServiceBound()) {
            final AbstractMediaPlayer mediaPlayer = callbackHolder.playerService.playbackController.player;
            if (mediaPlayer != null) {
                mediaPlayer.setCallback(this);
            }
        } else {
            callbackHolder.weakRef = new WeakReference<>(this);
        }
        app.playbackController.addListener(this);
        if (this.currentItem != null) {
            // currentItem follows the controller's current item when the two are not equal.
            if (app.playbackController.getCurrentItem() != null && !this.currentItem.equals(app.playbackController.getCurrentItem())) {
                this.currentItem = app.playbackController.getCurrentItem();
            }
            this.updateViews();
            // Type 100 items lock the mode buttons and sleep timer; with no queue, play and pause
            // are hidden but still take layout space (4 is View.INVISIBLE) and the cover ignores
            // gestures. With no controller or no library, the equalizer's parent is hidden as
            // well.
            if (this.currentItem.type == 100) {
                final PlaybackController callbackHolder2 = app.playbackController;
                if (callbackHolder2 != null && app.library != null) {
                    for (final ImageView imageView : this.modeButtons) {
                        imageView.setImageTintList(ColorStateList.valueOf(ThemeColor.GREEN.getColor()));
                        imageView.setEnabled(false);
                    }
                    ((ImageView) this.findViewById(R.id.timeline)).setImageTintList(ColorStateList.valueOf(ThemeColor.GREY.getColor()));
                    this.findViewById(R.id.timeline).setEnabled(false);
                    if (app.playbackController.getQueue() == null) {
                        for (final View view : new View[]{this.playButton, this.pauseButton}) {
                            view.setVisibility(4);
                        }
                        this.coverView.setOnTouchListener(null);
                    } else {
                        this.coverView.setOnTouchListener(this.gestureListener);
                    }
                } else {
                    this.coverView.setOnTouchListener(null);
                    for (final View view2 : new View[]{this.playButton, this.pauseButton, (View) this.equalizerButton.getParent()}) {
                        view2.setVisibility(4);
                    }
                }
            }
            this.refreshPlayState();
            // Download progress for type 5 items comes through MultiHandler's primary handler;
            // onPause removes this listener.
            if (this.currentItem.type == 5) {
                MultiHandler.getPrimary().addListener(this);
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        this.updateProgress();
        this.stateHandler.sendEmptyMessage(1);
    }

    @Override
    public final void bindData(final EntryList list, final EntryList list2) {
        this.pausePlayback();
        final MediaItem first = list.get(0);
        final NetworkApplication app = NetworkApplication.instance;
        app.library.removeItem((MediaTrack) first);
        this.setResult(1002);
        final ThumbAdapter adapter = this.thumbAdapter;
        if (adapter != null) {
            final PlaybackController callbackHolder = app.playbackController;
            if (callbackHolder != null) {
                adapter.setItemCount(callbackHolder.getQueue().size());
            }
        }
    }

    public final void onFinishRequested() {
        this.setResult(1002);
    }

    public final boolean isCompact() {
        // Always reports the non-compact layout.
        return false;
    }

    @Override
    public final int onTimeChanged(final long n) {
        return 0;
    }

    @Override
    public final void onNetworkStateChanged(final boolean b, final boolean b2) {
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
        this.stateHandler.removeMessages(1);
    }
}
