/*
 * Records microphone audio into a file in the cache directory, lets the user play it back and
 * rename it, then copies it to shared storage and adds it to the app's library. The record button
 * drives a small state machine in recordState. State 1 is idle and 2 is capturing. State 3 means
 * capture has stopped and the file is ready. State 4 means playback of that file has started, and
 * clicking in 4 pauses it and returns to 3. startRecording opens a WavRecorder onto the cache
 * file, starts an AmplitudeThread and posts a first handler message; the next click stops capture
 * and stores the duration. saveRecording writes through MediaStore under scoped storage or by a
 * direct file copy otherwise, while releaseResources, run from both finish and onDestroy, tears
 * everything down and deletes the cache file unless a save has run.
 */
package com.player.app.ui.screen.recorder;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.media.session.v_2;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomappbar.a_2;
import com.player.app.R;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.main.MainActivity;
import app.cache.MediaItem;
import ads.banner.controller.TrackItem;
import ads.banner.controller.WavRecorder;
import app.storage.StorageProvider;
import com.player.app.ui.widget.common.WaveformView;
import util.nativestrings.NativeStrings;
import app.bridge.PodcastTrack;
import app.permission.PermissionActivity;
import app.ui.widget.input.InputEditText;

import app.util.CommonUtils;

import app.compat.ContextHolder;

import config.AppConfig;

import app.overlay.OverlayDialog;

import app.settings.RotatedLayerDrawable;

import dynamite.loader.MediaFileManager;

import app.media3.CodeMapper;

import app.media.bluetooth.MediaTrack;

import media.MediaStoreWriter;

import app.compat.PermissionRequester;

import app.resource.ResourceHelper;

import ads.ui.AmplitudeThread;
import ads.ui.EditTextSaveListener;
import ads.ui.FinishOrResultTask;
import ads.ui.RecorderPlaybackListener;
import ads.ui.ToastTask;

import app.media2.UriHelper;

import app.content.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Screen for recording audio from the microphone
 */
public class RecorderActivity extends PermissionActivity implements View.OnClickListener {

    public static final String PREFIX_TAG = NativeStrings.getInstance().decodeString("");

    /**
     * Message code posted to uiHandler, with both int arguments zero, once capture starts.
     */
    private static final int MSG_RECORDING = 1111;
    public static final String SUFFIX_TAG = NativeStrings.getInstance().decodeInts(
            new int[]{});
    /**
     * Request code for the RECORD_AUDIO request; onPermissionGranted and onPermissionDenied match
     * on it, while code 6 is handled separately as save-then-reset.
     */
    private static final int REQUEST_RECORD_AUDIO = 5;
    /**
     * Values held by recordState, used by onClick to pick the action and by updateButtonBackground
     * to pick the button drawable; the names do not line up with the behaviour described above, so
     * go by the numbers.
     */
    private static final int OTHER_STATE = 1;
    private static final int RECORDING = 2;
    private static final int PLAYING = 3;
    private static final int PAUSED = 4;
    private static final int RESUMED = 5;

    public final String artistTag = NativeStrings.getInstance().decodeString("");
    public final String permissionTag = NativeStrings.getInstance().decodeInts(
            new int[]{});
    public final String folderName = NativeStrings.getInstance().decodeInts(
            new int[]{});
    /**
     * Ends with a separator so saveRecording can append fileName and fileSuffix directly; baseDir
     * is read once, when the activity object is constructed.
     */
    public final String recordingDirPath;
    public final String fileExtension;
    public final String fileSuffix;
    /**
     * Starts idle; each shown assignment is followed, directly or through updateLayout, by
     * updateButtonBackground so the button stays in step with the state.
     */
    public int recordState = 1;
    /**
     * Wall-clock milliseconds when capture started; recordDuration is the stop time minus this,
     * e.g. start 10,000 and stop 25,500 give 15,500 ms.
     */
    public long recordStartTime = 0;
    public long recordDuration = 0;
    /**
     * Set true only by saveRecording; while false, releaseResources deletes the cache file.
     * startRecording and the discard button clear it again.
     */
    public boolean discarded = false;
    /**
     * Built in startRecording from folderName, another decoded string and a formatted timestamp;
     * it is both the label in timerText and the base name of the cache file and of the saved copy.
     */
    public String fileName;
    /**
     * Cache-directory file the recorder writes into; it is the source for playback in state 3 and
     * for both copy paths in saveRecording.
     */
    public File recordingFile;
    public TextView statusText;
    public View progressView;
    public TextView timerText;
    public WaveformView waveformView;
    public View recordButton;

    public Button discardButton;
    public Button renameButton;
    @SuppressWarnings("FieldCanBeLocal") public final a_2 recorderCallback;

    @SuppressWarnings("FieldCanBeLocal") public AmplitudeThread recordingThread;

    @SuppressWarnings("FieldCanBeLocal") public MediaTrack savedTrack;

    public WavRecorder recorder;

    public RecorderPlaybackListener playbackListener;
    public short[] audioBuffer = null;
    /**
     * Passed to setResult in releaseResources; saveRecording sets it to -1, the value of
     * RESULT_OK.
     */
    public int resultCode = 0;
    @SuppressWarnings("FieldCanBeLocal") public final v_2 uiHandler;
    public int pendingCount = 0;

    /**
     * Paths and helper objects are built here rather than in onCreate so they can be final and
     * ready before any callback runs.
     */
    public RecorderActivity() {
        String subfolderName = NativeStrings.getInstance().decodeInts(new int[]{});
        NativeStrings.getInstance().decodeBytes(new byte[]{});
        NativeStrings.getInstance().decodeInts(new int[]{});
        fileExtension = NativeStrings.getInstance().decodeString("");
        recordingDirPath = AppConfig.getInstance().baseDir + File.separator
                + subfolderName + File.separator
                + folderName + File.separator;
        fileSuffix = fileExtension;
        // Bound to the main looper, so its messages are handled on the UI thread whichever thread
        // sends them.
        uiHandler = new v_2(this, Looper.getMainLooper(), 13);
        recorderCallback = new a_2(this, 9);
    }

    @Override
    public final String getScreenName() {
        return NativeStrings.getInstance().decodeInts(new int[]{});
    }

    /**
     * releaseResources calls setResult, which must happen before super.finish for the result to
     * reach the caller.
     */
    @Override
    public final void finish() {
        releaseResources();
        super.finish();
    }

    /**
     * 请求系统的app权限结果回调
     * 一次回调一个请求
     *
     * @param requestCode 请求代码
     */
    @Override
    public final void onPermissionDenied(int requestCode) {
        // A denied record permission shows an instruction dialog; denials for other request codes
        // are ignored.
        if (requestCode == REQUEST_RECORD_AUDIO) {
            String s = NetworkApplication.TAG;

            showConfirmDialog(R.string.instruction_permission_record, false, false);
        }
    }

    /**
     * 请求系统的app权限结果回调
     * 一次回调一个请求
     *
     * @param requestCode 请求代码
     */
    @Override
    public final void onPermissionGranted(int requestCode) {
        if (requestCode == REQUEST_RECORD_AUDIO) {
            // The permission request was made from the idle branch of onClick, so this continues
            // that click.
            startRecording();
        }
        else if (requestCode == 6) {
            // resetRecording deletes the cache file, so saveRecording must have finished reading
            // it before returning here.
            saveRecording();
            resetRecording();
        }
    }

    @Override
    public final void onBackPressed() {
        // handleBack returning true means the event was consumed and the default back handling is
        // skipped.
        if (handleBack(false)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.recordButton) {
            AppUtils.logLong(logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}) + recordState);
            // Second click during capture: stop the recorder, drop every queued handler message
            // and callback so nothing posted during capture runs afterwards, swap the waveform for
            // the progress view, and stop the amplitude thread.
            if (recordState == RECORDING) {
                recorder.stopCapture();
                uiHandler.removeCallbacksAndMessages(null);

                waveformView.setRotateDegree(555555.0F);
                waveformView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);

                recordState = PLAYING;
                recordDuration = System.currentTimeMillis() - recordStartTime;

                if (recordingThread != null && !recordingThread.isInterrupted()) {
                    recordingThread.interrupt();
                }
                updateButtonBackground();
            } else if (recordState == 3) {
                if (playbackListener == null) {
                    playbackListener = new RecorderPlaybackListener(this);
                    application.playbackController.addListener(playbackListener);
                }
                if (recordState == RESUMED) {
                    AppUtils.logLong(logTag, NativeStrings.getInstance().decodeInts(
                            new int[]{}));
                    application.playbackController.switchTo(savedTrack);
                } else {
                    CodeMapper.logMessage("", logTag);
                    // The track is built lazily from the cache file with an id derived from its
                    // modification time and path, then reused on later plays until a reset,
                    // discard or new recording clears savedTrack.
                    if (savedTrack == null) {
                        MediaFileManager fileManager = MediaFileManager.getInstance();
                        savedTrack = new MediaTrack(fileName, recordingFile.getPath(),
                                MediaFileManager.generateId(recordingFile.lastModified(),
                                        recordingFile.getPath()));
                        savedTrack.enabled = false;
                    }
                    application.playbackController.switchTo(savedTrack);
                }
                recordState = PAUSED;
                updateButtonBackground();
            } else if (recordState == PAUSED) {
                // State 4: pause playback if it is running and go back to 3, so repeated clicks
                // toggle play and pause.
                application.playbackController.pauseIfPlaying();
                recordState = 3;
                updateButtonBackground();
            } else if (ContextHolder.checkPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                PermissionRequester.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},
                        REQUEST_RECORD_AUDIO);
            } else {
                //录制权限
                startRecording();
            }
        } else if (id == R.id.discardButton) {
            // Discard deletes the cache file and returns to idle without touching shared storage.
            savedTrack = null;
            discarded = false;
            if (recordingFile != null && recordingFile.exists()) {
                recordingFile.delete();
            }
            resetRecording();
        } else if (id == R.id.saveButton) {
            // Rename dialog opened from the save button, prefilled with the current fileName; the
            // listener receives mode 0, while the one opened from the file name label receives
            // mode 1.
            OverlayDialog dialog = new OverlayDialog(this);
            dialog.setDescription(getLocalizedString(R.string.menu_rename));

            InputEditText nameEdit = new InputEditText(this);
            nameEdit.setText(fileName);
            // 使请获得焦点
            nameEdit.setFocusable(true);
            dialog.setContent(nameEdit);

            dialog.setRightButton(getLocalizedString(R.string.button_proceed),
                    new EditTextSaveListener(this, nameEdit, 0));

            dialog.setLeftButton(getLocalizedString(R.string.button_cancel), null);
            showDialog(dialog);
        } else if (id == R.id.timerText) { // 点击文件名重命名
            OverlayDialog dialog = new OverlayDialog(this);
            dialog.setDescription(getLocalizedString(R.string.menu_rename));

            InputEditText nameEdit = new InputEditText(this);
            nameEdit.setText(fileName);
            // 使请获得焦点
            nameEdit.setFocusable(true);
            dialog.setContent(nameEdit);

            dialog.setRightButton(getLocalizedString(R.string.button_save),
                    new EditTextSaveListener(this, nameEdit, 1));

            dialog.setLeftButton(getLocalizedString(R.string.button_cancel), null);
            showDialog(dialog);
        }
        else if (id == R.id.toolbar) {
            onBackPressed();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // updateLayout re-finds the views and re-applies the rules for the new orientation; the
        // file name is then written back into timerText.
        updateLayout(newConfig.orientation);
        timerText.setText(fileName);
        // Posted to the decor view, so it runs on the UI thread after the configuration change has
        // been processed.
        getWindow().getDecorView().post(new FinishOrResultTask(this, 0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before any view is found; releaseResources still works then because it checks
        // each object it releases for null first.
        if (redirecting) {
            return;
        }
        // Without storage permission no layout is set up, so no click listeners exist and the
        // recorder is never created.
        if (!checkStoragePermission(false)) {
            dismissProgressDialog();
        } else {
            recordState = OTHER_STATE;
            setupLayout(R.layout.activity_recorder, "");

            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Orientation is derived from the current pixel size, e.g. 1080 by 2340 gives portrait
            // and 2340 by 1080 gives landscape.
            int orientation =
                    metrics.widthPixels > metrics.heightPixels ? Configuration.ORIENTATION_LANDSCAPE
                            : Configuration.ORIENTATION_PORTRAIT;
            updateLayout(orientation);
            timerText.setOnClickListener(this);
        }
    }

    @Override
    public final void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    /**
     * Runs from both finish and onDestroy, so it can run twice; the recorder, thread, listener and
     * file steps each check for null, state or existence first, so a second run does little beyond
     * calling setResult again.
     */
    public final void releaseResources() {
        if (recordingThread != null && !recordingThread.isInterrupted()) {
            recordingThread.interrupt();
            recordingThread = null;
        }
        if (playbackListener != null) {
            application.playbackController.removeListener(playbackListener);
            playbackListener = null;
        }
        if (recorder != null) {
            if (recorder.isRecording) {
                recorder.stopCapture();
            }
            // The listener is cleared before the recorder is dropped so it can no longer call back
            // into this activity.
            recorder.listener = null;
            recorder = null;
        }

        // Only a save sets discarded, so an unsaved recording leaves nothing behind in the cache.
        if (!discarded) {
            if (recordingFile != null && recordingFile.exists()) {
                recordingFile.delete();
            }
        }

        // The result carries an intent for MainActivity and the code chosen by saveRecording, or 0
        // when nothing was saved.
        Intent intent = new Intent(this, MainActivity.class);
        setResult(resultCode, intent);
    }

    /**
     * Maps the state to a drawable index from ResourceHelper; states 1 and 5 and any unknown value
     * share the same index.
     */
    public final void updateButtonBackground() {
        if (recordState == RESUMED || recordState == 1) {
            recordButton.setBackground(ResourceHelper.getInstance().loadDrawable(3));
        } else if (recordState == RECORDING) {
            recordButton.setBackground(ResourceHelper.getInstance().loadDrawable(90));
        } else if (recordState == 3) {
            recordButton.setBackground(ResourceHelper.getInstance().loadDrawable(34));
        } else if (recordState == PAUSED) {
            recordButton.setBackground(ResourceHelper.getInstance().loadDrawable(39));
        } else {
            recordButton.setBackground(ResourceHelper.getInstance().loadDrawable(3));
        }
    }

    /**
     * Called from onCreate and on every configuration change, so it re-finds the views and
     * re-wires the listeners each time. For the left-and-right placement rules, each branch
     * removes what the other adds, so switching orientation back and forth does not pile up
     * anchors.
     */
    public final void updateLayout(int orientation) {

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        View toolbar = findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        Drawable actionBarDrawable = ResourceHelper.getInstance().resolveDrawable(59,
                NetworkApplication.instance.theme.getPrimaryColor(), true);
        // In right-to-left layouts the toolbar background is wrapped in a RotatedLayerDrawable
        // using the drawable's current bounds.
        if (isRtlLayout()) {
            actionBarDrawable =
                    new RotatedLayerDrawable(this, new Drawable[]{actionBarDrawable},
                            actionBarDrawable.getBounds(), 1);
        }
        toolbar.setBackground(actionBarDrawable);

        // 放弃
        discardButton = findViewById(R.id.discardButton);
        discardButton.setText(getLocalizedString(R.string.button_cancel));
        discardButton.setTextColor(NetworkApplication.instance.theme.getTextColor());
        discardButton.setOnClickListener(this);
        // 保存
        renameButton = findViewById(R.id.saveButton);
        renameButton.setOnClickListener(this);
        renameButton.setTextColor(NetworkApplication.instance.theme.getTextColor());
        renameButton.setText(getLocalizedString(R.string.button_proceed));

        waveformView = findViewById(R.id.recordingWaveView);

        RelativeLayout.LayoutParams waveParams =
                (RelativeLayout.LayoutParams) waveformView.getLayoutParams();

        // Mirrors the waveform when the settings ask for right-to-left or the configuration's
        // layout direction is 1, the platform value for right-to-left.
        if (settings.isRtl() && settings.hasLayoutDirection() ||
                getResources().getConfiguration().getLayoutDirection() == 1) {
            waveformView.setRotationY(180.0F);
        }

        statusText = findViewById(R.id.statusText);
        statusText.setText(NativeStrings.getInstance().decodeInts(new int[]{}));
        statusText.setBackgroundColor(NetworkApplication.instance.theme.getBackgroundColor());
        statusText.setTextColor(NetworkApplication.instance.theme.getPrimaryColor());

        RelativeLayout.LayoutParams statusParams =
                (RelativeLayout.LayoutParams) statusText.getLayoutParams();
        progressView = findViewById(R.id.progress);
        RelativeLayout.LayoutParams progressParams =
                (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        //   Start
        recordButton = findViewById(R.id.recordButton);
        updateButtonBackground();
        recordButton.setOnClickListener(this);

        RelativeLayout.LayoutParams buttonParent =
                (RelativeLayout.LayoutParams) findViewById(R.id.buttonsParent).getLayoutParams();

        timerText = findViewById(R.id.timerText);
        RelativeLayout.LayoutParams timerParams =
                (RelativeLayout.LayoutParams) timerText.getLayoutParams();

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

            waveformView.setAnimatedWidthCoef(5);
            // Landscape: the status panel takes the left half, e.g. 2340 px wide gives 1170 px,
            // and the other views sit between it and bottomBackground; the button row becomes 50
            // dp wide, 150 px at density 3.
            statusParams.width = displayMetrics.widthPixels / 2;
            statusParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            statusParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            // addRule with BELOW replaces any earlier BELOW anchor, so this overrides the anchor
            // set in portrait.
            waveParams.addRule(RelativeLayout.BELOW, R.id.mainBackground);
            waveParams.addRule(RelativeLayout.RIGHT_OF, R.id.statusText);
            waveParams.addRule(RelativeLayout.LEFT_OF, R.id.bottomBackground);
            waveParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);

            buttonParent.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonParent.addRule(RelativeLayout.RIGHT_OF, R.id.statusText);
            buttonParent.addRule(RelativeLayout.LEFT_OF, R.id.bottomBackground);
            buttonParent.width = (int) (50 * displayMetrics.density);

            progressParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            progressParams.addRule(RelativeLayout.RIGHT_OF, R.id.statusText);
            progressParams.addRule(RelativeLayout.LEFT_OF, R.id.bottomBackground);

            timerParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            timerParams.addRule(RelativeLayout.RIGHT_OF, R.id.statusText);
            timerParams.addRule(RelativeLayout.LEFT_OF, R.id.bottomBackground);
        } else {
            waveformView.setAnimatedWidthCoef(3);
            statusParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            statusParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            // Portrait: the status panel spans the width and is 250 dp tall, truncated by the int
            // cast, e.g. density 2.75 gives 687 px.
            statusParams.height = (int) (250 * displayMetrics.density);

            waveParams.addRule(RelativeLayout.BELOW, R.id.statusText);
            waveParams.removeRule(RelativeLayout.LEFT_OF);
            waveParams.removeRule(RelativeLayout.RIGHT_OF);
            waveParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            buttonParent.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonParent.removeRule(RelativeLayout.LEFT_OF);
            buttonParent.removeRule(RelativeLayout.RIGHT_OF);

            progressParams.removeRule(RelativeLayout.LEFT_OF);
            progressParams.removeRule(RelativeLayout.RIGHT_OF);
            progressParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            timerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            timerParams.removeRule(RelativeLayout.RIGHT_OF);
            timerParams.removeRule(RelativeLayout.LEFT_OF);
        }
    }

    /**
     * The file is marked as kept and the result set to -1 before any copy, so both hold even if
     * the copy below fails. There are three paths: MediaStore under scoped storage, a direct file
     * copy when the legacy target path is writable, or a hand-off to StorageProvider.
     */
    public final void saveRecording() {
        discarded = true;
        resultCode = -1;

        if (AppUtils.isScopedStorage()) {
            Uri uri = null;
            String uriPath;
            Cursor cursor;
            showLoading(getLocalizedString(R.string.progress_writing_saving));

            // Before API 31 the file goes under Music in folderName with type 7; from API 31,
            // where DIRECTORY_RECORDINGS exists, it goes to Recordings with type 6.
            String directoryPath = Environment.DIRECTORY_MUSIC + File.separator + folderName +
                    File.separator;
            int type = 7;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                directoryPath = Environment.DIRECTORY_RECORDINGS + File.separator;
                type = 6;
            }

            try {
                InputStream stream = new FileInputStream(recordingFile);
                uri = MediaStoreWriter.writeStream(directoryPath, fileName, recordDuration, stream,
                        AppConfig.getInstance().mediaFormat, type);
                // The inserted row is queried back to learn its id, display name, volume and
                // relative path.
                cursor = getContentResolver().query(uri, new String[]{"",
                        MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.VOLUME_NAME,
                        MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null);

                AppUtils.logLong(logTag, NativeStrings.getInstance().decodeString("") + uri);

                if (cursor != null && cursor.moveToFirst()) {
                    try {
                        // id stays -1 when the id column is not found.
                        long id = -1;
                        int columnIndex = cursor.getColumnIndex("");
                        if (columnIndex >= 0) {
                            id = cursor.getLong(columnIndex);
                        }
                        String name = fileName + fileExtension;
                        int index = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                        // The display name MediaStore chose overrides the default of fileName plus
                        // fileExtension.
                        if (!cursor.isNull(index)) {
                            name = cursor.getString(index);
                        }
                        int index2 = cursor.getColumnIndex(MediaStore.MediaColumns.VOLUME_NAME);
                        String volumeName = null;
                        if (index2 >= 0) {
                            volumeName = cursor.getString(index2);
                        }
                        String relativePath = null;
                        index2 = cursor.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH);
                        if (index2 >= 0) {
                            relativePath = cursor.getString(index2);
                        }

                        uriPath = NativeStrings.getInstance().decodeString("");
                        // Without a relative path, a content URI is rebuilt from the id and
                        // resolved by UriHelper, with buildPath as the fallback; with one,
                        // buildPath is used directly.
                        if (relativePath == null) {
                            uri = ContentUris.withAppendedId(MediaStore.Audio.Media
                                    .EXTERNAL_CONTENT_URI, id);
                            uriPath = UriHelper.getPathFromUri(uri);
                            if (uriPath == null) {
                                uriPath =
                                        MediaStoreWriter.buildPath(volumeName, name, relativePath);
                            }
                        } else {
                            uriPath = MediaStoreWriter.buildPath(volumeName, name, relativePath);
                        }
                        AppUtils.logLong(logTag,
                                NativeStrings.getInstance().decodeBytes(new byte[]{}) + uriPath);
                        // 实例化库项目
                        MediaItem mediaItem = null;
                        // API 31 and later get a PodcastTrack and earlier versions a TrackItem;
                        // the cast in the addTrack call repeats the same split, since S is 31.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PodcastTrack track = new PodcastTrack(fileName, uriPath, id);
                            mediaItem = track;
                        } else {
                            TrackItem track = new TrackItem(fileName, uriPath, id);
                            mediaItem = track;
                        }
                        // The recording duration in milliseconds is stored in the item's
                        // dateModified field.
                        mediaItem.dateModified = recordDuration;
                        mediaItem.displayName2 = fileName;
                        mediaItem.setCategory(artistTag);
                        NetworkApplication.instance.library.addTrack(Build.VERSION.SDK_INT >= 31 ? (PodcastTrack) mediaItem
                                : (TrackItem) mediaItem);

                        // Success path: toast variant 0, refresh counts and return. The finally
                        // block still runs and closes the cursor again, ignoring any error from
                        // that second close.
                        runOnUiThread(new ToastTask(this, 0));
                        cursor.close();
                        // 刷新图书馆片段
                        refreshLibrary();
                        return;
                    } catch (Exception e) {
                        // An error while reading the cursor is printed and control falls through
                        // to the failure toast after this block, as it also does when the cursor
                        // is null or empty.
                        e.printStackTrace();
                    } finally {
                        try {
                            cursor.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            } catch (Exception e) {
                // An error while writing or querying ends the same way as the fall-through: counts
                // refreshed and toast variant 1.
                e.printStackTrace();
                refreshLibrary();
                runOnUiThread(new ToastTask(this, 1));
                return;
            }
            refreshLibrary();
            runOnUiThread(new ToastTask(this, 1));
        } else if (AppUtils.canWriteToPath(
                recordingDirPath + fileName + fileSuffix)) {
            showLoading(getLocalizedString(R.string.progress_writing_saving));
            try {
                String path = recordingDirPath + fileName + fileSuffix;
                File file = new File(path);
                // If the file already exists createNewFile just returns false, and
                // FileOutputStream then truncates it, so a same-named recording is overwritten.
                file.createNewFile();
                InputStream inputStream = new FileInputStream(recordingFile);

                try {
                    OutputStream outputStream = new FileOutputStream(file);
                    try {
                        AppConfig.getInstance();
                        // Copies in 16 KiB chunks until read returns -1 at end of stream.
                        byte[] buffer = new byte[16384];
                        int len;
                        while ((len = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, len);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Both nested finally blocks close their stream on success and failure;
                        // rethrown errors reach the outer catch, which only prints, so a failed
                        // copy adds no library entry and shows nothing.
                        throw e;
                    } finally {
                        outputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                } finally {
                    inputStream.close();
                }

                MediaFileManager fileManager = MediaFileManager.getInstance();
                // The id uses the same modification-time-and-path scheme as the playback track
                // built in onClick.
                long id = MediaFileManager.generateId(file.lastModified(), path);
                MediaTrack mediaTrack = new MediaTrack(fileName, path, id);
                mediaTrack.dateModified = recordDuration;
                mediaTrack.displayName = fileName;
                // releaseResources later calls setResult again with resultCode, which is -1 as
                // well, now with an intent attached.
                setResult(RESULT_OK);
                NetworkApplication.instance.library.addTrack(mediaTrack);

                // 在保存后扫描文件
                MediaScannerConnection.scanFile(this,
                        new String[]{recordingDirPath + fileName + fileSuffix}, null, null);
                refreshLibrary();
                runOnUiThread(new FinishOrResultTask(this, 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Nothing is written here; StorageProvider is handed this activity instead.
            StorageProvider.getInstance().onSettingsChanged(this);
        }
    }

    /** A recording was added to the library: the counts of its lists are brought up to date. */
    public final void refreshLibrary() {
        NetworkApplication.instance.library.saveCounts();
    }

    /**
     * Returns to idle: cache file and playback track dropped, waveform shown again, progress view
     * hidden; fileName is left as it was.
     */
    public final void resetRecording() {
        if (recordingFile != null && recordingFile.exists()) {
            recordingFile.delete();
        }
        savedTrack = null;
        waveformView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        recordState = 1;
        updateButtonBackground();
    }

    /**
     * Only starts from idle; in any other state it forces idle, updates the button and shows a
     * toast with permissionTag.
     */
    public final void startRecording() {
        discarded = false;
        if (recordState == OTHER_STATE) {
            savedTrack = null;
            if (recorder == null) {
                // Created once at 44100 Hz and reused for later recordings; releaseResources is
                // the only place that drops it.
                recorder = new WavRecorder(recorderCallback, 44100);
            }

            // The timestamp uses the device's default locale, so file names follow that locale's
            // formatting.
            String curDate = new SimpleDateFormat(NativeStrings.getInstance().decodeBytes(new byte[]{}),
                    Locale.getDefault()).format(new Date(System.currentTimeMillis()));
            // 为当前时间名命名记录
            fileName = folderName + NativeStrings.getInstance().decodeInts(new int[]{}) + curDate;
            timerText.setText(fileName);

            try {
                recordingFile = new File(getCacheDir(), fileName + fileSuffix);
                // The output stream must be set before startCapture so the captured audio has a
                // destination.
                recorder.outputStream =
                        new FileOutputStream(recordingFile);
                // Registers deletion at normal process exit, in addition to the explicit deletes
                // elsewhere.
                recordingFile.deleteOnExit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 始录
            recorder.startCapture(0, false);
            recordingThread = new AmplitudeThread(this);
            recordingThread.start();
            // The start time is taken after the thread and the first handler message are started,
            // so it is what recordDuration is measured from.
            uiHandler.obtainMessage(MSG_RECORDING, 0, 0).sendToTarget();
            recordState = RECORDING;
            recordStartTime = System.currentTimeMillis();
            updateButtonBackground();
        } else {
            recordState = OTHER_STATE;
            updateButtonBackground();
            CommonUtils.showToast(this, 1, permissionTag);
        }
    }
}
