/*
 * Shows an audio track as a zoomable waveform on which the user marks a start and an end, plays
 * the marked span, and leads on to saving or sharing it. onCreate finds the track from the intent
 * (a MediaStore id under scoped storage, otherwise a file path), fills the static PlaybackHolder
 * with an asynchronously prepared MediaPlayer, calls setupViews and starts a WaveformThread.
 * loadSound attaches a decoded AudioWaveform to the views and resets the selection to the whole
 * track. Selection and scroll state live in TimelineRange objects: mainWindow always, and
 * previewWindow when mode is 1 (portrait). Handles, buttons, typed times and playback change these
 * ranges and then call updateViews, which moves the scroll offset, follows the playback cursor and
 * places the handles.
 */
package app.trimmer.screen.detail;


import com.player.app.R;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.media.d_2;
import android.support.v4.media.session.v_2;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.c0_2;

import com.google.android.gms.internal.ads.nh1;

import app.util.CommonUtils;

import app.audio.ClipExportThread;

import app.player.ui.ActivityCloseAction;
import app.player.ui.ActivityRunnable;
import app.player.ui.DurationTextWatcher;
import app.player.ui.MenuActionRunnable;
import app.player.ui.PlaybackClickListener;
import app.player.ui.TimelineRange;
import app.player.ui.WaveformThread;

import ui.widget.HandleView;

import java.io.File;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.util.HashMap;

import listeners.TimelineListener;

import app.resource.ResourceHelper;

import app.permission.PermissionActivity;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import ads.banner.controller.AudioWaveform;
import app.cache.MediaItem;
import ads.banner.controller.PluginHostActivity;
import ads.banner.controller.SaveDialog;
import ads.banner.controller.StringConstants;
import media.audio.sound.wave.data.core.WaveformZoom;

import app.storage.StorageProvider;

import messaging.MediaMessageHandler;

import app.cache.ConfirmDialog;

import app.overlay.OverlayDialog;

import app.content.AppUtils;

import app.theme.ThemeColor;

import player.PlaybackHolder;

import util.nativestrings.NativeStrings;

import config.AppConfig;

import compat.AudioFocusHelper;

import app.media2.UriHelper;

import app.settings.AppSettings;

import app.settings3.SettingsActivity;

public class DetailActivity extends PermissionActivity implements TimelineListener, View.OnClickListener, AudioManager.OnAudioFocusChangeListener {
    /**
     * Static, so it outlives this activity instance and a configuration change; it carries the
     * MediaPlayer, the decoded waveform, the uri, title, id and file path that other methods read,
     * and releasePlayer empties it.
     */
    public static PlaybackHolder playback;
    /**
     * Built once in onCreate on API 26 and above, and passed back to the AudioManager in onDestroy
     * so that exactly this request is abandoned.
     */
    public AudioFocusRequest audioFocusRequest;
    /**
     * Set only when storage is not scoped, from the intent data in onCreate; under scoped storage
     * mediaId identifies the track instead.
     */
    public String sourcePath;
    public AudioWaveform soundData;
    /**
     * Chooses the output folder in buildOutputFile and the branch in showSaveDialog: 0 shows a
     * toast and finishes, 1 and 2 show the count dialog, and any other value shows the confirm
     * dialog.
     */
    public int outputType;
    /**
     * Export thread; onDestroy waits for it with join while it is alive, so destruction blocks
     * until the export ends.
     */
    public ClipExportThread worker;
    public boolean pending;
    public WaveformThread decodeTask;
    /**
     * Wall-clock milliseconds when startDecoding began.
     */
    public long startTime;
    /**
     * Display density from the resources, used for the 20dp edge values and passed to the waveform
     * views when they recompute their heights.
     */
    public float density;
    /**
     * Both edge values equal 20dp in pixels; updateViews shifts the start handle left by
     * edgePadding and the end handle right by edgeMargin, so the handles sit outside the selection
     * bounds.
     */
    public int edgePadding;
    public int edgeMargin;
    public TextView startTimeText;
    public TextView endTimeText;
    public ImageView playButton;
    public WaveformZoom waveformView;
    public TextView titleView;
    public HandleView startHandle;
    public HandleView endHandle;
    /**
     * Mirror whether each handle is drawn at full alpha; updateViews hides a handle (alpha 0) when
     * it scrolls fully off screen and posts the matching runnable only when its flag says it is
     * hidden.
     */
    public boolean startHandleVisible;
    public boolean endHandleVisible;
    /**
     * Start and end pixels last shown in the duration text; -1 never equals a real pixel position,
     * so after a reset updateDurationText always sees a change.
     */
    public int lastDisplayedStartPos;
    public int lastDisplayedEndPos;
    /**
     * While true, setTargetOffset ignores new targets and updateViews skips the fling and easing
     * steps, so the offset follows only the direct drag.
     */
    public boolean scrolling;
    public String titleText;
    /**
     * Pixels of scroll momentum; each updateViews moves the offset by a thirtieth of it and then
     * decays it by 80 toward zero.
     */
    public int flingVelocity;
    public WaveformZoom previewWaveform;
    public TextView durationText;
    public TextView zoomText;
    public Handler handler;
    public int screenWidth;
    public boolean layoutPending;
    /**
     * Playback state shared by seekToPixel, pausePlayback and updateViews; it decides the play
     * icon and whether the cursor is followed.
     */
    public boolean playing;
    public float scaleFactor;
    public int pendingStart;
    public int pendingEnd;
    /**
     * Millisecond bounds of the current playback, set by seekToPixel; updateViews pauses once the
     * player position reaches playbackEndMs.
     */
    public int playbackStartMs;
    public int playbackEndMs;
    /**
     * mainWindow holds the selection (start, end), the scroll offset and its target, and the track
     * length in pixels (maxPos) for the full waveform; previewWindow holds the same for the
     * preview strip and exists only in mode 1.
     */
    public TimelineRange mainWindow;
    public TimelineRange previewWindow;
    /**
     * Holds the orientation constant from the configuration: 1 for portrait, 2 for landscape.
     * Clamping, scrolling, zooming and playback all branch on it.
     */
    public int mode;
    /**
     * Alias of playback.player taken in onCreate; onDestroy drops the alias when finishing, but
     * the holder still owns the player.
     */
    public MediaPlayer mediaPlayer;
    public AudioManager audioManager;
    /**
     * MediaStore audio id read from the intent under scoped storage; onCreate appends it to the
     * external audio content URI to open the track.
     */
    public long mediaId;
    /**
     * Constant strings resolved once per instance; mimeTypeFor compares file name endings with the
     * suffix fields and returns one of the value or format fields.
     */
    public final String suffixFirst = NativeStrings.getInstance().decodeString("");
    public final String emptyLabel = NativeStrings.getInstance().decodeString("");
    public final String suffixSecond = NativeStrings.getInstance().decodeString(new int[]{});
    public final String formatThird = NativeStrings.getInstance().decodeString(new int[]{});
    public final String formatFourth = NativeStrings.getInstance().decodeString(new int[]{});
    public final String valueFirst = NativeStrings.getInstance().decodeString(new byte[]{});
    public final String valueSecond = NativeStrings.getInstance().decodeString(new byte[]{});
    public final String valueThird = NativeStrings.getInstance().decodeString(new int[]{});
    public final String valueFourth = NativeStrings.getInstance().decodeString("");
    public final String valueDefault = NativeStrings.getInstance().decodeString(new int[]{});
    /**
     * Name of the intent extra read in onCreate; when its value is 1002 the activity sets 1002 as
     * its result code.
     */
    public final String extraKey;
    public final String fileExtension = AppConfig.getInstance().extensionA;
    public final String outputFileName = NativeStrings.getInstance().decodeString("");
    /**
     * Preset selection bounds in seconds; -1.0 means no preset, and loadSound then selects the
     * whole track.
     */
    public final double presetEndSeconds;
    public final double presetStartSeconds;
    /**
     * Listeners and runnables share one class each and get this activity plus an integer code;
     * setupViews attaches codes 0, 1 and 2 to the set-start, set-end and play buttons.
     */
    public final DurationTextWatcher textWatcher;
    public final PlaybackClickListener startClickListener;
    public final PlaybackClickListener endClickListener;
    /**
     * Codes 3 and 4 are posted by updateViews when a hidden handle scrolls back into view.
     */
    public final ActivityRunnable showStartHandleRunnable;
    public final ActivityRunnable showEndHandleRunnable;
    /**
     * Not final, because onDestroy nulls these two after removing handler callbacks; tickRunnable
     * is posted by setupViews and refreshRunnable by scheduleUpdate.
     */
    public ActivityRunnable tickRunnable;
    public final PlaybackClickListener playClickListener;
    public ActivityRunnable refreshRunnable;

    public DetailActivity() {
        // These decoded values are not kept.
        NativeStrings.getInstance().decodeString(new int[]{});
        NativeStrings.getInstance().decodeString("");
        NativeStrings.getInstance().decodeString(new int[]{});
        NativeStrings.getInstance().decodeString(new int[]{});
        NativeStrings.getInstance().decodeString(new int[]{});
        NativeStrings.getInstance().decodeString(new int[]{});
        // The key is resolved here rather than at its declaration, so it is final yet set after
        // the unkept decodes above.
        extraKey = NativeStrings.getInstance().decodeString(new int[]{});
        presetEndSeconds = -1.0;
        presetStartSeconds = -1.0;
        // Every listener and runnable holds a reference to this activity, so they are created once
        // per instance and reattached by setupViews after each layout inflation.
        textWatcher = new DurationTextWatcher(this);
        startClickListener = new PlaybackClickListener(this, 0);
        endClickListener = new PlaybackClickListener(this, 1);
        showStartHandleRunnable = new ActivityRunnable(this, 3);
        showEndHandleRunnable = new ActivityRunnable(this, 4);
        tickRunnable = new ActivityRunnable(this, 5);
        playClickListener = new PlaybackClickListener(this, 2);
        refreshRunnable = new ActivityRunnable(this, 0);
    }

    /**
     * Static cleanup of the shared holder: drops the cached waveform, releases the MediaPlayer
     * while swallowing any exception from release, and nulls the holder so the next onCreate
     * builds a new holder and player.
     */
    public static void releasePlayer() {
        if (playback != null) {
            playback.waveform = null;
            if (playback.player != null) {
                try {
                    playback.player.release();
                } catch (Exception ignored) {
                }
                playback.player = null;
            }
        }
        playback = null;
    }

    /**
     * Synchronized with updateViews and seekToPixel because all three change the playing flag and
     * the player. The player is paused only when it is prepared and playing, since
     * MediaPlayer.pause throws IllegalStateException in other states; the cursor and flag are
     * cleared either way.
     */
    public final synchronized void pausePlayback() {
        if (mediaPlayer != null) {
            if (PlaybackHolder.prepared) {
                if (playing) {
                    mediaPlayer.pause();
                }
            }
        }
        // -1 removes the playback cursor from each waveform.
        waveformView.setPlayback(-1);
        if (previewWaveform != null) {
            previewWaveform.setPlayback(-1);
        }
        playing = false;
        updatePlayButton();
        updateViews();
    }

    /**
     * Binds the inflated layout to fields and listeners. It runs from onCreate and again from
     * onConfigurationChanged after every setContentView, because each inflation creates new views.
     * A new main-thread Handler is made each time, and the first tick is posted 100 ms later.
     */
    public final void setupViews() {
        layoutPending = false;
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(tickRunnable, 100);
        density = getResources().getDisplayMetrics().density;
        // For example, at density 2.0 both edge values become 40 pixels.
        edgePadding = edgeMargin = (int) (density * 20.0F);
        // Screen width in pixels; it sizes the waveform request, the preview range and every
        // scroll clamp.
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        startTimeText = findViewById(R.id.starttime);
        if (startTimeText != null) {
            startTimeText.setText(NativeStrings.getInstance().decodeString(new int[]{}));
            startTimeText.addTextChangedListener(textWatcher);
        }
        startTimeText.setContentDescription(getLocalizedString(2131886318));

        endTimeText = findViewById(R.id.endtime);
        if (endTimeText != null) {
            endTimeText.addTextChangedListener(textWatcher);
        }
        endTimeText.setContentDescription(getLocalizedString(2131886713));

        playButton = findViewById(R.id.play);
        if (playButton != null) {
            playButton.setContentDescription(getLocalizedString(2131886760));
            playButton.setOnClickListener(playClickListener);
        }

        TextView setStartBtn = findViewById(R.id.set_start_time);
        setStartBtn.setText(getLocalizedString(2131886318));
        setStartBtn.setOnClickListener(startClickListener);

        TextView setEndBtn = findViewById(R.id.set_end_time);
        setEndBtn.setText(getLocalizedString(2131886713));
        setEndBtn.setOnClickListener(endClickListener);

        // findViewById returns null when the current layout lacks a view, so these optional
        // buttons are wired only when present; onClick tells them apart by view id.
        View zoomInButton = findViewById(R.id.zoom_in);
        View zoomOutButton = findViewById(R.id.zoom_out);
        if(zoomInButton != null) {
            zoomInButton.setOnClickListener(this);
            zoomInButton.setBackground(ResourceHelper.getInstance().loadDrawable(91));
        }
        if(zoomOutButton != null) {
            zoomOutButton.setOnClickListener(this);
            zoomOutButton.setBackground(ResourceHelper.getInstance().loadDrawable(92));
        }

        // Step buttons for the start ("in") and end ("out") marks: the x1 pair moves the typed
        // time by a fixed step, and the x30 pair moves by getNudgeSeconds.
        View plusStartViewX1 = findViewById(R.id.plus_x1_in);
        View minusStartViewX1 = findViewById(R.id.minus_x1_in);
        View plusEndViewX1 = findViewById(R.id.plus_x1_out);
        View minusEndViewX1 = findViewById(R.id.minus_x1_out);
        View minusStartViewX30 = findViewById(R.id.minus_x30_in);
        View plusStartViewX30 = findViewById(R.id.plus_x30_in);
        View minusEndViewX30 = findViewById(R.id.minus_x30_out);
        View plusEndViewX30 = findViewById(R.id.plus_x30_out);

        if(plusStartViewX1 != null) {
            plusStartViewX1.setOnClickListener(this);
            plusStartViewX1.setBackground(ResourceHelper.getInstance().loadDrawable(86));
        }
        if(minusStartViewX1 != null) {
            minusStartViewX1.setOnClickListener(this);
            minusStartViewX1.setBackground(ResourceHelper.getInstance().loadDrawable(93));
        }
        if(plusEndViewX1 != null) {
            plusEndViewX1.setOnClickListener(this);
            plusEndViewX1.setBackground(ResourceHelper.getInstance().loadDrawable(86));
        }
        if(minusEndViewX1 != null) {
            minusEndViewX1.setOnClickListener(this);
            minusEndViewX1.setBackground(ResourceHelper.getInstance().loadDrawable(93));
        }
        if(minusStartViewX30 != null) {
            minusStartViewX30.setOnClickListener(this);
            minusStartViewX30.setBackground(ResourceHelper.getInstance().loadDrawable(88));
        }
        if(plusStartViewX30 != null) {
            plusStartViewX30.setOnClickListener(this);
            plusStartViewX30.setBackground(ResourceHelper.getInstance().loadDrawable(87));
        }
        if(minusEndViewX30 != null) {
            minusEndViewX30.setOnClickListener(this);
            minusEndViewX30.setBackground(ResourceHelper.getInstance().loadDrawable(88));
        }
        if(plusEndViewX30 != null) {
            plusEndViewX30.setOnClickListener(this);
            plusEndViewX30.setBackground(ResourceHelper.getInstance().loadDrawable(87));
        }

        // Only playButton is needed here, so the icon can be set before the waveform views are
        // bound.
        updatePlayButton();

        waveformView = findViewById(R.id.waveform);
        // The main range wraps the waveform view and also serves as its listener, so gestures on
        // the view act on mainWindow.
        mainWindow = new TimelineRange(this, waveformView, true);
        waveformView.setListener(mainWindow);
        waveformView.setIsMainView(true);

        titleView = findViewById(R.id.info);
        if (titleView != null) {
            titleView.setText(titleText);
        }

        // maxPos stays 0 until sound data is attached, and the -1 values force the next duration
        // update.
        mainWindow.maxPos = 0;
        lastDisplayedStartPos = -1;
        lastDisplayedEndPos = -1;

        // On a configuration change this instance keeps its soundData, so the freshly inflated
        // view gets it at once instead of waiting for a new decode.
        if (soundData != null && soundData.loaded) {
            waveformView.setSoundData(soundData, -1, -1);
            waveformView.recomputeHeights(density);
            mainWindow.maxPos = waveformView.maxPos();
        }

        startHandle = findViewById(R.id.startMarker);
        if (startHandle != null) {
            // Both handles are tinted with the theme accent colour and report to this activity as
            // their listener; alpha 255 matches the visible flags set to true.
            startHandle.setBackground(ResourceHelper.getInstance().resolveDrawable(89, ThemeColor.COLOR_ACCENT.getColor(), true));
            startHandle.setContentDescription(getLocalizedString(2131886383));
            startHandle.setListener(this);
            startHandle.setImageAlpha(255);
            startHandle.setFocusable(true);
            startHandle.setFocusableInTouchMode(true);
            startHandleVisible = true;
        }

        endHandle = findViewById(R.id.endMarker);
        if (endHandle != null) {
            endHandle.setBackground(ResourceHelper.getInstance().resolveDrawable(89, ThemeColor.COLOR_ACCENT.getColor(), true));
            endHandle.setContentDescription(getLocalizedString(2131886732));
            endHandle.setListener(this);
            endHandle.setImageAlpha(255);
            endHandle.setFocusable(true);
            endHandle.setFocusableInTouchMode(true);
            endHandleVisible = true;
        }

        // Only the portrait layout has the preview strip, the duration label and the zoom label;
        // every previewWaveform use elsewhere is guarded by a null check or a mode 1 test.
        if (mode == 1) {
            previewWaveform = findViewById(R.id.subWaveform);
            previewWindow = new TimelineRange(this, previewWaveform, false);
            previewWaveform.setListener(previewWindow);
            previewWaveform.setPreviewPaintColor();
            previewWaveform.setIsMainView(false);
            if (soundData != null && soundData.loaded) {
                previewWaveform.setSoundData(soundData, -1, -1);
                previewWaveform.recomputeHeights(density);
                previewWindow.maxPos = previewWaveform.maxPos();
            }
            durationText = findViewById(R.id.duration);
            durationText.setText(getLocalizedString(2131886698));
            zoomText = findViewById(R.id.zoom);
        }

        // Places the handles and offsets for the new views straight away.
        updateViews();
    }

    /**
     * Starts the background waveform decode. It notes the start time, posts runnable 6 on the
     * waveform view after 7 seconds, shows a progress dialog whose close action has code 1, and
     * starts a WaveformThread from the media id or the file path at priority 10,
     * Thread.MAX_PRIORITY. It then fixes the requested orientation to the current one.
     */
    public final void startDecoding() {

        startTime = System.currentTimeMillis();
        if (waveformView != null) {
            waveformView.postDelayed(new ActivityRunnable(this, 6), 7000L);
        }

        AppUtils.logLong(tag, NativeStrings.getInstance().decodeString(""));
        // The dialog's close action (code 1) runs if the progress dialog is dismissed.
        showProgressDialog(getLocalizedString(2131886604), 1, new ActivityCloseAction(this, 1));

        if (AppUtils.isScopedStorage()) {
            decodeTask = new WaveformThread(this, mediaId);
        } else {
            decodeTask = new WaveformThread(this, sourcePath);
        }
        decodeTask.setPriority(10);
        decodeTask.start();

        // Only portrait and landscape are pinned; any other orientation value leaves the requested
        // orientation unchanged.
        int requestedOrientation = getResources().getConfiguration().orientation;
        if (requestedOrientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (requestedOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Shown for handleAction code 3. outputType picks one of three outcomes: 0 shows a short toast
     * and finishes, 1 or 2 show a non-cancelable dialog whose title depends on which of the two it
     * is, and any other value shows a ConfirmDialog.
     */
    public final void showSaveDialog() {
        AppUtils.logLong(tag, NativeStrings.getInstance().decodeString(new int[]{}));
        Uri uri = playback.uri;
        String title = playback.title;

        if (outputType == 0) {
            CommonUtils.showToast(this, Toast.LENGTH_SHORT, getLocalizedString(2131886654));
            finish();
            return;
        }

        AppUtils.logLong(tag, NativeStrings.getInstance().decodeString(new byte[]{}));

        if (outputType != 2 && outputType != 1) {
            // The message targets a main-looper handler built with the holder's uri and title; the
            // confirm dialog receives it to send on completion.
            Message doneMessage = Message.obtain(new MediaMessageHandler(this, Looper.getMainLooper(), uri, title));
            showDialog(new ConfirmDialog(this, doneMessage));
            return;
        }

        AppUtils.logMessage(tag, "");

        int maxCountMessageRes = outputType == 2 ? 2131886189 : 2131886630;

        OverlayDialog countDialog = new OverlayDialog(DetailActivity.this);
        countDialog.setDescription(getLocalizedString(2131886786));
        countDialog.setTitle(getLocalizedString(maxCountMessageRes));
        // The right button runs a menu action on the uri with code 0 and the left one closes
        // through close action 0; since the dialog cannot be cancelled, one of them must be
        // chosen.
        countDialog.setRightButton(getLocalizedString(2131886267), new MenuActionRunnable(this, uri, 0));
        countDialog.setLeftButton(getLocalizedString(2131886355), new ActivityCloseAction(this, 0));
        countDialog.cancelable = false;
        showDialog(countDialog);
    }

    /**
     * Swaps the icon and spoken description to match playing; it needs playButton, so setupViews
     * must have bound it first.
     */
    public final void updatePlayButton() {
        if (playing) {
            playButton.setImageDrawable(ResourceHelper.getInstance().loadDrawable(39));
            playButton.setContentDescription(getLocalizedString(2131886565));
        } else {
            playButton.setImageDrawable(ResourceHelper.getInstance().loadDrawable(34));
            playButton.setContentDescription(getLocalizedString(2131886760));
        }
    }

    /**
     * Attaches a decoded waveform to the screen. It returns at once if releasePlayer has already
     * cleared the holder. Otherwise it caches the sound in the holder (so a configuration change
     * can call loadSound again without decoding), feeds it to both views, resets scroll, fling and
     * display state, and picks the initial selection.
     */
    public final void loadSound(AudioWaveform sound) {
        if (playback == null) {
            return;
        }

        HashMap cache = AppUtils.cache;
        playback.waveform = sound;
        soundData = sound;
        // The waveform data is requested for the screen width before the views read it.
        sound.getWaveform(-1, -1, screenWidth);
        waveformView.setSoundData(soundData, -1, -1);
        waveformView.recomputeHeights(density);
        mainWindow.maxPos = waveformView.maxPos();

        if (previewWaveform != null) {
            previewWaveform.setSoundData(soundData, -1, -1);
            previewWaveform.recomputeHeights(density);
            previewWindow.maxPos = previewWaveform.maxPos();
            previewWindow.offset = 0;
            previewWindow.targetOffset = 0;
        }

        lastDisplayedStartPos = -1;
        lastDisplayedEndPos = -1;
        scrolling = false;

        // Scroll offset and target both go to zero so the easing in updateViews starts from rest.
        mainWindow.offset = 0;
        mainWindow.targetOffset = 0;
        flingVelocity = 0;

        // With no preset, the selection covers the whole track (0 to maxPos) and the preview shows
        // one screen width.
        if (presetEndSeconds == -1.0 || presetStartSeconds == -1.0) {
            mainWindow.start = 0;

            mainWindow.setEnd(mainWindow.maxPos);
            if (previewWaveform != null) {
                previewWindow.start = 0;
                previewWindow.setEnd(screenWidth);
            }
        }
        else {
            // A preset is turned from seconds into main-view pixels, and the preview is rebuilt
            // for that span.
            mainWindow.setEnd(waveformView.secondsToPixels(presetEndSeconds));
            mainWindow.start = waveformView.secondsToPixels(presetStartSeconds);
            if (previewWaveform != null) {
                syncPreviewSound();
            }
        }

        // Header line joining the file name, bit rate, sample rate and the selection's full length
        // as formatted by formatTime.
        titleText = soundData.fileName + NativeStrings.getInstance().decodeString(new int[]{}) +
                soundData.bitRate + getLocalizedString(2131886542) +
                NativeStrings.getInstance().decodeString(new int[]{}) +
                soundData.sampleRate + getLocalizedString(2131886214) +
                NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString(new byte[]{})) +
                formatTime(mainWindow.maxPos) +
                NativeStrings.getInstance().decodeString(new byte[]{}) +
                getLocalizedString(2131886765).toLowerCase();

        if (titleView != null) {
            titleView.setText(titleText);
        }
        updateViews();
        hideProgress();
    }

    /**
     * Converts a pixel position to a seconds string with two decimals, rounding to the nearest
     * hundredth. For example, 3.456 s gives 3 and 46, which uses the two-digit branch. For 12.996
     * s, hundredths round to 100, so it becomes 13 and 0, which uses the one-digit branch. The two
     * branches use different separator strings. Before the view is initialized, a fixed string is
     * returned.
     */
    public final String formatTime(int pixels) {
        if (waveformView.isInitialized()) {
            double seconds = waveformView.pixelsToSeconds(pixels);
            int wholeSeconds = (int) seconds;
            // Adding 0.5 before truncating rounds to the nearest hundredth: 3.04 s gives 4.5,
            // which truncates to 4.
            int hundredths = (int) ((seconds - wholeSeconds) * 100.0 + 0.5);
            if (hundredths >= 100) {
                wholeSeconds++;
                hundredths -= 100;
                if (hundredths < 10) {
                    hundredths *= 10;
                }
            }
            if (hundredths < 10) {
                return wholeSeconds + NativeStrings.getInstance().decodeString("") + hundredths;
            } else {
                return wholeSeconds + NativeStrings.getInstance().decodeString(new int[]{}) + hundredths;
            }
        } else {
            return NativeStrings.getInstance().decodeString("");
        }
    }

    /**
     * Suffixes are tested from top to bottom and the first match decides; a name that ends with
     * none of them gets valueDefault. The filename must not be null, since endsWith is called on
     * it.
     */
    public final String mimeTypeFor(String filename) {
        if (filename.endsWith(AppConfig.getInstance().extensionA)) {
            return valueFirst;
        } else if (filename.endsWith(suffixFirst)) {
            return valueSecond;
        } else if (filename.endsWith(suffixSecond)) {
            return valueThird;
        } else if (filename.endsWith(AppConfig.getInstance().extensionA)) {
            return valueFourth;
        } else if (filename.endsWith(AppConfig.getInstance().extensionB)) {
            return formatThird;
        } else if (filename.endsWith(AppConfig.getInstance().extensionC)) {
            return formatFourth;
        } else {
            return valueDefault;
        }
    }

    /**
     * Picks a free output path. The folder comes from the settings key chosen by outputType, and
     * the base name keeps only the letters and digits of the title, so "My Song-1!" becomes
     * "MySong1". From the second attempt on, the attempt number goes between name and extension,
     * for example folder + "MySong1" + 2 + extension. It returns null when all 100 attempts are
     * taken.
     */
    public final String buildOutputFile(CharSequence title, String extension) {
        AppSettings prefs = AppSettings.getInstance();
        String outputDir;

        switch (outputType) {
            case 1:
                outputDir = prefs.resolvePath(prefs.pathKeyA);
                break;
            case 2:
                outputDir = prefs.resolvePath(prefs.pathKeyB);
                break;
            case 3:
                outputDir = prefs.resolvePath(prefs.pathKeyC);
                break;
            default:
                outputDir = prefs.resolvePath(prefs.pathKeyE);
        }

        String safeName = NativeStrings.getInstance().decodeString("");
        // An empty or all-symbol title leaves safeName as the starting string, so only the folder,
        // any attempt number and the extension make up the path.
        for (int i = 0; i < title.length(); i++) {
            if (Character.isLetterOrDigit(title.charAt(i))) {
                safeName = d_2.m(safeName).append(title.charAt(i)).toString();
            }
        }

        for (int attempt = 0; attempt < 100; attempt++) {
            String path = (attempt > 0) ? (outputDir + safeName + attempt + extension) : nh1.f(outputDir, safeName, extension);
            // A path that opens without error is taken; the next number is tried.
            try {
                RandomAccessFile file = new RandomAccessFile(new File(path), NativeStrings.getInstance().decodeString(""));
                file.close();
            } catch (Exception e) {
                return path;
            }
        }

        return null;
    }

    /**
     * Keeps a pixel position inside the track. Negatives become 0, and in modes 1 and 2 values
     * above mainWindow.maxPos are capped. With maxPos 5000, -20 gives 0 and 5200 gives 5000.
     */
    public final int clampPixels(int pixels) {
        if (pixels < 0) {
            return 0;
        } else if (mode == 2) {
            int maxPos = mainWindow.maxPos;
            return (pixels > maxPos) ? maxPos : pixels;
        }else if (mode == 1) {
            int maxPos = mainWindow.maxPos;
            return (pixels > maxPos) ? maxPos : pixels;
        }

        return pixels;
    }

    /**
     * Step for the x30 buttons, chosen from the track length: 600 s for an hour or more, 300 s
     * from 30 minutes, 60 s from 5 minutes, otherwise 5 s. A 45-minute track (2700 s) gets 300 s.
     */
    public final int getNudgeSeconds() {
        int totalSeconds = (int) waveformView.pixelsToSeconds(waveformView.maxPos());

        if (totalSeconds / 3600 > 0) {
            return 600;
        } else if (totalSeconds / 1800 > 0) {
            return 300;
        } else if (totalSeconds / 300 > 0) {
            return 60;
        }
        return 5;
    }

    /**
     * Limits the preview to the current selection (mainWindow start to end), shows it over one
     * screen width from 0, and takes its maxPos from the preview's end. It does nothing when there
     * is no preview, as in mode 2.
     */
    public final void syncPreviewSound() {
        if (previewWaveform != null) {
            previewWaveform.setSoundData(soundData, mainWindow.start, mainWindow.end);
            previewWindow.start = 0;
            previewWindow.setEnd(screenWidth);
            previewWindow.maxPos = previewWaveform.getEnd();
        }
    }

    /**
     * Selection bounds are stored in main-view pixels; these convert them to seconds using the
     * waveform's current scale.
     */
    public final double getStartSeconds() {
        return waveformView.pixelsToSeconds(mainWindow.start);
    }

    public final double getEndSeconds() {
        return waveformView.pixelsToSeconds(mainWindow.end);
    }

    /**
     * Posts refreshRunnable 100 ms later, and only once sound is loaded. It relies on the handler
     * made in setupViews, which onDestroy sets to null.
     */
    public final void scheduleUpdate() {
        layoutPending = false;
        if(soundData != null){
            handler.postDelayed(refreshRunnable, 100L);
        }
    }

    /**
     * Sets the scroll target for easing, unless a drag is under way. The range is mainWindow in
     * mode 2 and previewWindow in mode 1. The target is clamped so that the screen's centre stays
     * within maxPos and the target does not go below 0. With width 1080 and maxPos 3000, an offset
     * of 2700 becomes 3000 - 540 = 2460.
     */
    public final void setTargetOffset(int offset) {
        if (scrolling) {
            return;
        }
        if (mode == 2) {
            TimelineRange range = mainWindow;
            range.targetOffset = offset;
            int width = screenWidth;
            if (width / 2 + offset > range.maxPos) {
                range.targetOffset = range.maxPos - width / 2;
            }
            if (range.targetOffset < 0) {
                range.targetOffset = 0;
            }
        } else if (mode == 1) {
            TimelineRange range = previewWindow;
            range.targetOffset = offset;
            int width = screenWidth;
            if (width / 2 + offset > range.maxPos) {
                range.targetOffset = range.maxPos - width / 2;
            }
            if (range.targetOffset < 0) {
                range.targetOffset = 0;
            }
        }
    }

    /** Called by the export thread when the clip could not be written: the progress goes, an error shows. */
    public final void onSaveFailed() {
        // The export thread calls this, so the dialog work is moved to the main thread, where
        // views may be changed; the dialog cannot be cancelled and its only button has no action.
        runOnUiThread(() -> {
            hideProgress();
            OverlayDialog dialog = new OverlayDialog(this);
            dialog.setDescription(getLocalizedString(2131886271));
            dialog.setTitle(getLocalizedString(2131886192));
            dialog.setRightButton(getLocalizedString(2131886387), null);
            dialog.cancelable = false;
            showDialog(dialog);
        });
    }

    /** True while the screen is still shown, so that the choices after a save can be offered. */
    public final boolean hasUnsavedChanges() {
        return !isFinishing();
    }

    /**
     * Ends the progress display and, unless the activity is finishing, posts runnable 1 on the
     * main looper.
     */
    public final void finishLoading() {
        hideProgress();
        if (!isFinishing()) {
            new Handler(Looper.getMainLooper()).post(new ActivityRunnable(this, 1));
        }
    }

    /**
     * Per-frame refresh, synchronized with pausePlayback and seekToPixel. In order, it follows the
     * playback position, moves the scroll offset by fling or easing, clamps the offsets, redraws
     * both waveforms, places the handles, and in mode 1 refreshes the duration text.
     */
    public final synchronized void updateViews() {
        int endHandleX = 0;
        if (mode == 1) {
            if (playing && mediaPlayer != null) {
                int currentPosition;
                try {
                    // getCurrentPosition can throw in some player states; position 0 is used then,
                    // so the frame still draws.
                    currentPosition = mediaPlayer.getCurrentPosition();
                } catch (Exception e) {
                    e.printStackTrace();
                    currentPosition = 0;
                }
                int playbackPixels = waveformView.millisecsToPixels(currentPosition);
                setTargetOffset(playbackPixels - screenWidth / 2);
                waveformView.setPlayback(playbackPixels);
                // The preview shows only the selection, so its cursor is measured from the
                // selection start: with playback at 12000 ms and the selection starting at 10000
                // ms, the preview cursor is at the pixel for 2000 ms.
                int previewPixels = previewWaveform.millisecsToPixels(currentPosition - waveformView.pixelsToMillisecs(mainWindow.start));
                previewWaveform.setPlayback(previewPixels);
                // In mode 1 setTargetOffset works on previewWindow, so this later call, with the
                // preview position, sets the target that is kept.
                setTargetOffset(previewPixels - screenWidth / 2);
                updatePlayButton();
                // Playback stops itself once it passes the end that seekToPixel chose.
                if (currentPosition >= playbackEndMs) {
                    pausePlayback();
                }
            }
        } else if (mode == 2 && playing && mediaPlayer != null) {
            int currentPosition;
            try {
                currentPosition = mediaPlayer.getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
                currentPosition = 0;
            }
            int playbackPixels = waveformView.millisecsToPixels(currentPosition);
            waveformView.setPlayback(playbackPixels);
            setTargetOffset(playbackPixels - screenWidth / 2);
            updatePlayButton();
            if (currentPosition >= playbackEndMs) {
                pausePlayback();
            }
        }

        if (!scrolling) {
            int velocity = flingVelocity;
            if (velocity != 0) {
                // Fling: move by a fraction of the velocity, which decays each frame.
                int step = velocity / 30;
                if (velocity > 80) {
                    flingVelocity = velocity - 80;
                } else if (velocity < -80) {
                    flingVelocity = velocity + 80;
                } else {
                    flingVelocity = 0;
                }
                TimelineRange range = mode == 2 ? mainWindow : mode == 1 ? previewWindow : null;
                if (range != null) {
                    range.offset += step;
                    int width = screenWidth;
                    // Hitting either end of the track cancels the fling, and the target follows
                    // the offset so the easing step does not pull it back.
                    if (range.offset + width / 2 > range.maxPos) {
                        range.offset = range.maxPos - width;
                        flingVelocity = 0;
                    }
                    if (range.offset < 0) {
                        range.offset = 0;
                        flingVelocity = 0;
                    }
                    range.targetOffset = range.offset;
                }
            } else {
                // Ease the offset toward the target offset.
                int step = -1;
                TimelineRange range = mode == 2 ? mainWindow : mode == 1 ? previewWindow : null;
                if (range != null) {
                    // Easing closes a tenth of a gap larger than 10 pixels, or 1 pixel of a
                    // smaller positive gap. A target 100 ahead gives a step of 10; a gap of
                    // exactly 0 gives 0, and a gap from -10 to -1 keeps the step of -1.
                    int distance = range.targetOffset - range.offset;
                    if (distance > 10) {
                        step = distance / 10;
                    } else if (distance > 0) {
                        step = 1;
                    } else if (distance < -10) {
                        step = distance / 10;
                    } else if (distance >= 0) {
                        step = 0;
                    }
                    range.offset = range.offset + step;
                }
            }
        }

        // Stops the main view from scrolling past the end of the track.
        if (mainWindow.offset + screenWidth > mainWindow.maxPos) {
            mainWindow.offset = mainWindow.maxPos - screenWidth;
        }
        waveformView.setParameters(mainWindow.start, mainWindow.end, mainWindow.offset);
        waveformView.invalidate();

        // The preview offset is kept within its range's start and end and at 0 or above; at zoom
        // level 0 the preview draws exactly one screen width from 0.
        WaveformZoom preview = previewWaveform;
        if (preview != null) {
            TimelineRange range = previewWindow;
            if (range.offset < range.start) {
                range.offset = range.start;
            }
            if (range.offset + screenWidth > range.end) {
                range.offset = range.end - screenWidth;
            }
            if (range.offset < 0) {
                range.offset = 0;
            }
            if (preview.getZoomLevel() == 0) {
                previewWaveform.setParameters(0, screenWidth, previewWindow.offset);
            } else {
                previewWaveform.setParameters(previewWindow.start, previewWindow.end, previewWindow.offset);
            }
            previewWaveform.invalidate();
        }

        View startView = startHandle;
        if (startView != null || endHandle != null) {
            // The handles' spoken descriptions carry their current times, so they change as the
            // selection moves.
            startView.setContentDescription(getLocalizedString(2131886383)
                    + NativeStrings.getInstance().decodeString("")
                    + formatTime(mainWindow.start));
            endHandle.setContentDescription(getLocalizedString(2131886732)
                    + NativeStrings.getInstance().decodeString("")
                    + formatTime(mainWindow.end));

            // Start handle x is the selection start minus the scroll offset minus the padding:
            // start 600, offset 200 and padding 40 give 360. Once the whole handle is off the left
            // edge, it is faded out and pinned at x 0.
            int startHandleX = mainWindow.start - mainWindow.offset - edgePadding;
            if (startHandle.getWidth() + startHandleX >= 0) {
                if (!startHandleVisible) {
                    handler.postDelayed(showStartHandleRunnable, 0L);
                }
            } else {
                if (startHandleVisible) {
                    startHandle.setImageAlpha(0);
                    startHandleVisible = false;
                }
                startHandleX = 0;
            }

            // End handle x is the end minus the offset minus the handle width plus the margin: end
            // 1500, offset 200, width 120 and margin 40 give 1220. If it is fully off screen,
            // endHandleX stays 0.
            int endCandidateX = mainWindow.end - mainWindow.offset - endHandle.getWidth() + edgeMargin;
            if (endHandle.getWidth() + endCandidateX >= 0) {
                if (!endHandleVisible) {
                    handler.postDelayed(showEndHandleRunnable, 0L);
                }
                endHandleX = endCandidateX;
            } else if (endHandleVisible) {
                endHandle.setImageAlpha(0);
                endHandleVisible = false;
            }

            // Both handles are laid out as 40dp squares.
            int handleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0F, getResources().getDisplayMetrics());
            int handleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0F, getResources().getDisplayMetrics());
            ViewGroup.MarginLayoutParams startParams = new RelativeLayout.LayoutParams(handleWidth, handleHeight);
            // The top margin puts each handle's bottom level with the bottom of the waveform view;
            // the right and bottom margins are the negatives of the handle's size.
            startParams.setMargins(startHandleX, waveformView.getMeasuredHeight() - startHandle.getHeight(), -startHandle.getWidth(), -startHandle.getHeight());
            startHandle.setLayoutParams(startParams);
            ViewGroup.MarginLayoutParams endParams = new RelativeLayout.LayoutParams(handleWidth, handleHeight);
            endParams.setMargins(endHandleX, waveformView.getMeasuredHeight() - endHandle.getHeight(), -endHandle.getWidth(), -endHandle.getHeight());
            endHandle.setLayoutParams(endParams);
        }

        if (mode == 1) {
            updateDurationText();
        }
    }

    /**
     * Rewrites the duration label when either selection bound differs from the last shown values.
     * The length comes from formatTime's string parsed as a number and truncated to whole seconds.
     * For example, 754.3 s gives 12 minutes and 34 seconds, and the padding strings differ for
     * values under 10. If the string does not parse, the old text stays.
     */
    public final void updateDurationText() {
        int start = mainWindow.start;
        if (start != lastDisplayedStartPos || mainWindow.end != lastDisplayedEndPos) {
            try {
                int totalSeconds = (int) Double.parseDouble(formatTime(mainWindow.end - start));
                int minutes = totalSeconds / 60;
                int seconds = totalSeconds % 60;
                StringBuilder builder;
                if (minutes < 10) {
                    builder = new StringBuilder();
                    builder.append(NativeStrings.getInstance().decodeString(new int[]{}));
                } else {
                    builder = new StringBuilder();
                    builder.append(NativeStrings.getInstance().decodeString(""));
                }
                String minutesText = builder.append(minutes).toString();
                String secondsText = seconds < 10
                        ? NativeStrings.getInstance().decodeString(new int[]{}) + seconds
                        : NativeStrings.getInstance().decodeString("") + seconds;
                String text = getLocalizedString(2131886698) + minutesText
                        + NativeStrings.getInstance().decodeString(new int[]{}) + secondsText;
                durationText.setText(text);
            } catch (NumberFormatException ignored) {
            }
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Focus loss codes are zero or negative (loss, transient loss, and loss with ducking
        // allowed), so any loss pauses; regaining focus does not resume playback.
        if (focusChange <= 0) {
            pausePlayback();
        }
    }

    @Override
    public void onClick(View v) {
        // Button presses are ignored until a waveform is loaded, because every branch converts
        // through the loaded view.
        if (soundData == null) {
            return;
        }
        int viewId = v.getId();
        // Zoom acts on the main range in landscape and on the preview in portrait, where the label
        // shows the zoom level plus one.
        if (viewId == R.id.zoom_in) {
            if (mode == 2)
            {
                mainWindow.zoomIn();
            } else if (mode == 1)
            {
                previewWindow.zoomIn();
                zoomText.setText(getLocalizedString(2131886286) + (previewWaveform.getZoomLevel() + 1) + getLocalizedString(2131886380));
            }
        }
        else if (viewId == R.id.zoom_out) {
            if (mode == 2)
            {
                mainWindow.zoomOut();
            } else if (mode == 1)
            {
                previewWindow.zoomOut();
                zoomText.setText(getLocalizedString(2131886286) + (previewWaveform.getZoomLevel() + 1) + getLocalizedString(2131886380));
            }
        }
        else if (viewId == R.id.plus_x1_in) {
            if (mainWindow.start < mainWindow.end) {
                mainWindow.start = clampPixels(mainWindow.start + waveformView.secondsToPixels(1.0));

                // The start field is read as decimal seconds and a constant step is added with
                // BigDecimal, so repeated steps build no binary rounding error; the text must hold
                // a plain decimal number, as BigDecimal's constructor requires. The new value is
                // then converted back into clamped pixels.
                BigDecimal bigDecimal = (new BigDecimal(startTimeText.getText().toString()).add(new BigDecimal(NativeStrings.getInstance().decodeString(new byte[]{}))));
                startTimeText.setText(bigDecimal.toString());
                mainWindow.start = clampPixels(waveformView.secondsToPixels(Double.parseDouble(bigDecimal.toString())));
                syncPreviewSound();
                updateViews();
                startHandle.requestFocus();
                scheduleUpdate();
            }
        }
        else if (viewId == R.id.minus_x1_in) {
            // A start at 0 cannot be stepped lower; the new value is clamped, so it cannot go
            // below 0 either.
            if (mainWindow.start > 0) {
                BigDecimal bigDecimal = (new BigDecimal(startTimeText.getText().toString()).subtract(new BigDecimal(NativeStrings.getInstance().decodeString(new byte[]{}))));
                startTimeText.setText(bigDecimal.toString());
                mainWindow.start = clampPixels(waveformView.secondsToPixels(Double.parseDouble(bigDecimal.toString())));
                syncPreviewSound();
                updateViews();
                startHandle.requestFocus();
                scheduleUpdate();
            }
        }
        else if (viewId == R.id.plus_x1_out) {
            // Stepping the end up is allowed only while it is short of the track end, and the new
            // value is capped by clampPixels.
            if (mainWindow.end < mainWindow.maxPos) {
                BigDecimal bigDecimal = (new BigDecimal(endTimeText.getText().toString()).add(new BigDecimal(NativeStrings.getInstance().decodeString(new int[]{}))));
                endTimeText.setText(bigDecimal.toString());

                mainWindow.setEnd(clampPixels(waveformView.secondsToPixels(Double.parseDouble(bigDecimal.toString()))));

                syncPreviewSound();
                updateViews();
                startHandle.requestFocus();
                scheduleUpdate();
            }
        }
        else if (viewId == R.id.minus_x1_out) {
            // Stepping the end down is allowed only while it is after the start.
            if (mainWindow.end > mainWindow.start) {
                BigDecimal bigDecimal = (new BigDecimal(endTimeText.getText().toString()).subtract(new BigDecimal(NativeStrings.getInstance().decodeString(""))));
                endTimeText.setText(bigDecimal.toString());
                mainWindow.setEnd(waveformView.secondsToPixels(Double.parseDouble(bigDecimal.toString())));
                syncPreviewSound();
                updateViews();
                startHandle.requestFocus();
                scheduleUpdate();
            }
        }
        else if (viewId == R.id.minus_x30_in) {
            // The coarse steps use getNudgeSeconds and act on pixels directly, with the result
            // clamped to the track; the typed time fields are not changed.
            mainWindow.start = clampPixels(mainWindow.start - waveformView.secondsToPixels(getNudgeSeconds()));
            syncPreviewSound();
            updateViews();
            startHandle.requestFocus();
            scheduleUpdate();
        }
        else if (viewId == R.id.plus_x30_in) {
            mainWindow.start = clampPixels(mainWindow.start + waveformView.secondsToPixels(getNudgeSeconds()));
            syncPreviewSound();
            updateViews();
            startHandle.requestFocus();
            scheduleUpdate();
        }
        else if (viewId == R.id.minus_x30_out) {
            // Moving the end also moves playbackEndMs, so playback in progress stops at the new
            // end.
            mainWindow.setEnd(clampPixels(mainWindow.end - waveformView.secondsToPixels(getNudgeSeconds())));
            playbackEndMs = waveformView.pixelsToMillisecs(mainWindow.end);
            syncPreviewSound();
            updateViews();
            endHandle.requestFocus();
            scheduleUpdate();
        }
        else if (viewId == R.id.plus_x30_out)
        {
            mainWindow.setEnd(clampPixels(mainWindow.end + waveformView.secondsToPixels(getNudgeSeconds())));
            playbackEndMs = waveformView.pixelsToMillisecs(mainWindow.end);
            syncPreviewSound();
            updateViews();
            endHandle.requestFocus();
            scheduleUpdate();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // The activity handles the change itself rather than being recreated. mode takes the new
        // orientation inside the layout argument, so setupViews already sees the new value. The
        // cached waveform is reused when the holder has one, and decoding starts again otherwise.
        super.onConfigurationChanged(newConfig);
        AppUtils.logLong(NativeStrings.getInstance().decodeString(new byte[]{}), NativeStrings.getInstance().decodeString(new byte[]{}) + newConfig.orientation + NativeStrings.getInstance().decodeString(new byte[]{}) + playback.waveform);
        setContentView(AppUtils.inflateAssetLayout(this, (mode = newConfig.orientation) == Configuration.ORIENTATION_PORTRAIT ? "" : ""));
        setupToolbar();
        setupViews();
        AudioWaveform sound = playback.waveform;
        if (sound != null) {
            loadSound(sound);
        } else {
            startDecoding();
        }
        // Runnable 2 runs after the new decor view has been laid out.
        getWindow().getDecorView().post(new ActivityRunnable(this, 2));
    }

    @Override
    public final void onCreate(Bundle instanceState) {
        // When the permission base class sets redirecting, nothing is set up here.
        super.onCreate(instanceState);
        if (redirecting) {
            return;
        }
        AppUtils.logLong(NativeStrings.getInstance().decodeString(new int[]{}), NativeStrings.getInstance().decodeString(new byte[]{}));
        // An existing holder is kept, so a player and waveform left by an earlier instance are
        // reused.
        if (playback == null) {
            playback = new PlaybackHolder();
        }
        setContentView(AppUtils.inflateAssetLayout(this, getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "" : ""));
        setupToolbar();
        // Without storage permission, the progress dialog is dismissed and the screen stays
        // unbound; setupViews, the player and decoding are all skipped.
        if (!checkStoragePermission(false)) {
            dismissProgressDialog();
            return;
        }
        mode = getResources().getConfiguration().orientation;
        Intent startingIntent = getIntent();

        // 1000 is the default when the extra is absent; only 1002 sets a result code.
        if (startingIntent.getIntExtra(extraKey, 1000) == 1002) {
            setResult(1002);
        }

        if (AppUtils.isScopedStorage()) {
            // -1 is the default when no id is passed; the library lookup may then find nothing,
            // and the title is left unchanged.
            mediaId = startingIntent.getLongExtra(StringConstants.mediaIdKey, -1L);
            MediaItem audioInfo = NetworkApplication.instance.library.findTrackById(mediaId);
            if (audioInfo != null) {
                StringBuilder builder = new StringBuilder();
                d_2.y("", builder);
                setTitle(builder.append(audioInfo.displayName).append(NativeStrings.getInstance().decodeString(new byte[]{})).append(audioInfo.category).toString());
            }
        } else {
            // The file path comes from the intent URI with the configured prefix removed, the
            // pattern matches (replaceAll reads its first argument as a regular expression)
            // replaced, and percent-escapes decoded.
            sourcePath = Uri.decode(startingIntent.getData().toString().replaceFirst(AppConfig.getInstance().uriPrefix, NativeStrings.getInstance().decodeString("")).replaceAll(NativeStrings.getInstance().decodeString(new int[]{}), NativeStrings.getInstance().decodeString("")));
            MediaItem audioInfo = NetworkApplication.instance.library.findTrackByPath(sourcePath);
            if (audioInfo != null) {
                StringBuilder builder = new StringBuilder();
                d_2.y("", builder);
                setTitle(builder.append(audioInfo.displayName).append(NativeStrings.getInstance().decodeString(new int[]{})).append(audioInfo.category).toString());
            }
        }

        setupViews();
        if (AppUtils.isScopedStorage()) {
            playback.id = mediaId;
        } else {
            playback.filePath = sourcePath;
        }

        PlaybackHolder holder = playback;
        boolean scopedStorage = AppUtils.isScopedStorage();
        // The player is created and prepared only once per holder. The holder itself is the
        // OnPreparedListener, and pausePlayback and seekToPixel check PlaybackHolder.prepared
        // before using the player. A failure while setting the source is only printed, which
        // leaves the player unprepared.
        if (holder.player == null) {
            holder.player = new MediaPlayer();
            holder.player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            try {
                if (scopedStorage) {
                    holder.player.setDataSource(this, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, holder.id));
                } else {
                    holder.player.setDataSource(holder.filePath);
                }
                holder.player.setOnPreparedListener(holder);
                holder.player.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mediaPlayer = holder.player;
        // Decoding starts after setupViews, so the progress dialog and waveform view it uses
        // already exist.
        startDecoding();

        audioManager = (AudioManager) getSystemService("");
        // API 26 and above request focus with an AudioFocusRequest, kept in the field for
        // onDestroy; older versions use the stream-based call with this activity as listener.
        if (audioFocusRequest == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            c0_2.p();
            audioFocusRequest = AudioFocusHelper.newBuilder().setOnAudioFocusChangeListener(this).setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).setLegacyStreamType(AudioManager.STREAM_MUSIC).build()).build();
            AudioFocusHelper.requestFocus(audioManager, audioFocusRequest);
        } else {
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // A single share item, tinted with the theme text colour and always shown in the action
        // bar.
        menu.add(0, R.id.menu_share, 1, NetworkApplication.instance.getLocalizedString(2131886259)).setIcon(ResourceHelper.getInstance().resolveDrawable(60, NetworkApplication.instance.theme.getTextColor(), true)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public final void onDestroy() {
        // Focus is abandoned through the same API that requested it, chosen by the same version
        // check.
        if (audioManager != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                audioManager.abandonAudioFocus(this);
            } else if (audioFocusRequest != null) {
                c0_2.u(audioManager, audioFocusRequest);
            }
        }

        if (handler != null) {
            // Removing every queued callback stops pending ticks, refreshes and handle runnables
            // from reaching the destroyed activity.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        tickRunnable = null;
        refreshRunnable = null;
        WaveformThread runningDecodeTask = decodeTask;
        // A decode still in progress is interrupted, while an export thread is waited for.
        if (runningDecodeTask != null && runningDecodeTask.loading) {
            runningDecodeTask.interrupt();
        }
        if (worker != null && worker.isAlive()) {
            try {
                worker.join();
            } catch (Exception ignored) {
            }
        }
        // Only when finishing is playback marked stopped and the player alias dropped; the holder
        // keeps its own reference.
        if (isFinishing()) {
            playing = false;
            if (mediaPlayer != null) {
                mediaPlayer = null;
            }
        }
        worker = null;
        soundData = null;
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The share item opens the save dialog through shareSound; other items go to the
        // superclass.
        if (menuItem.getItemId() == R.id.menu_share) {
            shareSound();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back is ignored while the waveform is still decoding.
        if (decodeTask != null && decodeTask.loading) {
            return;
        }
        playing = false;
        super.onBackPressed();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing window focus pauses the player directly, swallowing the IllegalStateException
        // that pause throws in unsuitable states; the play icon is not updated here.
        if (!hasFocus) {
            playing = false;
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.pause();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Opens the save dialog when the source path is writable, and otherwise hands the activity to
     * the storage provider. Playback is paused first. The completion message targets a main-looper
     * handler built with code 14. Under scoped storage, the dialog shows only when the library
     * knows the id; otherwise a name taken from the path is the fallback.
     */
    public final void shareSound() {
        if (AppUtils.canWriteToPath(sourcePath)) {
            pausePlayback();
            Message completionMessage = Message.obtain(new v_2(this, Looper.getMainLooper(), 14));
            SaveDialog saveDialog = null;
            if (AppUtils.isScopedStorage()) {
                MediaItem header = NetworkApplication.instance.library.findTrackById(mediaId);
                if(header != null)
                    saveDialog = new SaveDialog(DetailActivity.this, header.displayName, completionMessage);
            } else {
                MediaItem header = NetworkApplication.instance.library.findTrackByPath(sourcePath);
                if(header != null)
                    saveDialog = new SaveDialog(DetailActivity.this, header.displayName, completionMessage);
                else {
                    String fileName = UriHelper.getNameFromPath(sourcePath, NativeStrings.getInstance().decodeString(new byte[]{}));
                    saveDialog = new SaveDialog(DetailActivity.this, fileName, completionMessage);
                }
            }
            if(saveDialog != null) {
                showDialog(saveDialog);
            }
        } else {
            StorageProvider.getInstance().onSettingsChanged(DetailActivity.this);
        }
    }

    /**
     * Tapping toggles playback: while playing it only pauses. Otherwise it plays from the tapped
     * pixel to an end chosen by where the tap lands. A tap before the selection plays up to the
     * selection start, a tap after it plays to the end of the track, and a tap inside plays to the
     * selection end. With a selection of 1000 to 3000 px, a tap at 500 plays from 500 to 1000.
     */
    public final synchronized void seekToPixel(int position) {
        if (playing) {
            pausePlayback();
            return;
        }
        if (mediaPlayer == null) {
            return;
        }
        try {

            if (mode == 2) {
                playbackStartMs = waveformView.pixelsToMillisecs(position);
                if (position < mainWindow.start) {
                    playbackEndMs = waveformView.pixelsToMillisecs(mainWindow.start);
                } else if (position > mainWindow.end) {
                    playbackEndMs = waveformView.pixelsToMillisecs(mainWindow.maxPos);
                } else {
                    playbackEndMs = waveformView.pixelsToMillisecs(mainWindow.end);
                }
            } else if (mode == 1) {
                // In mode 1 the tap is on the preview, whose 0 is the selection start, so the
                // selection start's milliseconds are added to turn it into a track position.
                playbackStartMs = previewWaveform.pixelsToMillisecs(position) + waveformView.pixelsToMillisecs(mainWindow.start);
                if (position < previewWindow.start) {
                    playbackEndMs = waveformView.pixelsToMillisecs(mainWindow.start);
                } else if (position > previewWindow.end) {
                    playbackEndMs = waveformView.pixelsToMillisecs(mainWindow.maxPos);
                } else {
                    playbackEndMs = waveformView.pixelsToMillisecs(mainWindow.end);
                }
            }

            // playing is set even if the player is not yet prepared, but start and seekTo are
            // called only once it is prepared.
            playing = true;

            if (PlaybackHolder.prepared) {
                // start is called before seekTo.
                mediaPlayer.start();
                mediaPlayer.seekTo(playbackStartMs);
            }

            updateViews();
            updatePlayButton();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void handleAction(int action) {
        // Code 3 opens the save dialog, 4 opens the plugin host with the file path from the
        // holder's uri, and 6 shares; other codes are ignored.
        if (action != 3) {
            if (action != 4) {
                if (action == 6) {
                    shareSound();
                }
            } else {
                String path = UriHelper.getPathFromUri(playback.uri);
                Intent intent = new Intent(this, PluginHostActivity.class);
                intent.putExtra(AppConfig.getInstance().pathExtraKey, path);
                startActivity(intent);
            }
        } else {
            showSaveDialog();
        }
    }

    @Override
    public final void openSettings() {
        // Opens the settings screen for a result under request code 14.
        launchForResult(14, new Intent(this, SettingsActivity.class));
    }

    @Override
    public final String getScreenTag() {
        // A fixed tag string.
        return NativeStrings.getInstance().decodeString("");
    }
}
