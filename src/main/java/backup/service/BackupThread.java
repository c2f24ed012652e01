/*
 * Carries out one cloud transfer for BackupService on its own thread, choosing the work by mode.
 * It checks the network first and reports progress by posting TaggedValue events through
 * SyncController. It calls CloudBackupManager steps in a fixed order and stops at the first
 * non-null TransferResult. A result whose overwrite flag is set is handed to a retry path; any
 * other non-null result is reported as a failure. Each path that ends normally, including the
 * early returns, clears service.backupThread before the thread finishes.
 */
package backup.service;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.bridge.CacheIndex;
import app.cache.SettingsBase;
import app.cache.TaggedValue;
import app.config.PrefsStore;
import app.content.AppUtils;
import app.content.EntryList;
import app.content.MusicLibrary;
import app.diskcache.ShareSession;
import app.media.bluetooth.MediaTrack;
import app.media3.AppSettings;
import app.media3.BaseAdActivity;
import app.media3.PendingFile;
import app.overlay.OverlayDialog;
import app.settings.CacheEntry;
import app.settings.FileWriteTask;
import app.stats.StatsReporter;
import app.task.DispatchTask;


import cloud.zenvevia.CloudBackupManager;
import cloud.zenvevia.TransferResult;

import app.cloud.service.BackupService;
import app.download.CleanTask;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import ads.banner.controller.ListenerAdapter;

import util.nativestrings.StringDecoder;

import work.cache.AdRequestManager;

import app.player.ui2.ActionTask2;
import app.player.ui2.SyncController;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

/**
 * Holds the owning service so that, when the run ends, its backupThread field can be set back to
 * null and no longer points at this thread.
 */
public final class BackupThread extends Thread {
    public final BackupService service;
    /**
     * Only 1, 2 and 4 select work; any other value just logs and clears the service's reference.
     */
    public final int mode;

    public BackupThread(BackupService backupService, int mode) {
        this.service = backupService;
        this.mode = mode;
    }

    public final void run() {
        AppUtils.logLong(this.service.getClass().getSimpleName(), StringDecoder.getInstance().decode(new int[]{}) + this.mode);
        SyncController controller = SyncController.INSTANCE;
        // Modes 1 and 2 run a backup to the cloud, mode 4 restores from it.
        if (this.mode == 2 || this.mode == 1) {
            CleanTask session = controller.downloadTask;
            AppUtils.logLong(CleanTask.class.getSimpleName(), StringDecoder.getInstance().decode(new int[]{}));
            // Marks the download session active and resets count, which the track loop below
            // raises once for each track it visits, uploaded or not.
            session.active = true;
            session.count = 0;
            PrefsStore prefsStore = session.status;
            // The start time is written only when the count key is missing or holds -1, so a run
            // that follows a saved count keeps the earlier start time.
            if (prefsStore.preferences.getInt(prefsStore.countKey, -1) == -1) {
                String startTime = String.valueOf(System.currentTimeMillis());
                prefsStore.preferences.edit().putString(prefsStore.startTimeKey, startTime).apply();
            }
            SyncController syncController = session.client;
            // Offline, nothing is uploaded: event 13 is posted only if the previous backup
            // completed (ready true), the service's work is finished and the session goes
            // inactive.
            if (!syncController.isNetworkAvailable()) {
                if (session.ready) {
                    syncController.postEvent(new TaggedValue(13));
                }
                BackupService backupService = syncController.service;
                if (backupService != null) {
                    backupService.finishWork();
                }
                session.active = false;
            } else {
                // ready stays false until the whole upload succeeds at the end, so after a failed
                // run a later offline attempt does not post event 13.
                session.ready = false;
                prefsStore.saveCount(controller.state);
                AppUtils.logLong(CleanTask.class.getSimpleName(), StringDecoder.getInstance().decode(new int[]{}));
                EntryList tracks = session.entries;
                syncController.postEvent(new TaggedValue(StringDecoder.getInstance().decode(new byte[]{}) + tracks.size(), 5, 0, 0));
                CloudBackupManager cloudBackupManager = session.owner;
                // Each cloud step returns null on success; a non-null result with overwrite set
                // goes to scheduleRetry, otherwise reportFailure with a step code (100 here, 110
                // for prefs, 111 for a single file).
                TransferResult prepareResult = cloudBackupManager.prepareForBackup();
                AppUtils.logLong(CleanTask.class.getSimpleName(), StringDecoder.getInstance().decode("") + prepareResult);
                if (prepareResult != null) {
                    if (prepareResult.overwrite) {
                        session.scheduleRetry(prepareResult);
                    } else {
                        session.reportFailure(prepareResult, 100, StringDecoder.getInstance().decode(""), 0L);
                    }
                } else {
                    session.step = 1;
                    TransferResult prefsResult = cloudBackupManager.savePrefsToCloud();
                    AppUtils.logLong(CleanTask.class.getSimpleName(), StringDecoder.getInstance().decode("") + prefsResult);
                    if (prefsResult == null) {
                        session.step = 1;
                        // A file is marked pending only after its upload succeeds, and marked
                        // files are skipped, so files sent before a failure are not sent again
                        // when the list is processed another time.
                        ArrayList pendingFiles = session.files;
                        if (!pendingFiles.isEmpty()) {
                            for (PendingFile pendingFile : (ArrayList<PendingFile>) pendingFiles) {
                                if (!pendingFile.pending) {
                                    File file = pendingFile.file;
                                    TransferResult imageResult = cloudBackupManager.saveImageToCloud(file);
                                    if (imageResult != null) {
                                        if (imageResult.overwrite) {
                                            session.scheduleRetry(imageResult);
                                            // Clearing the reference here is required because this
                                            // return skips the assignment at the end of run.
                                            this.service.backupThread = null;
                                            return;
                                        }
                                        // The reported size falls back to 0 when the file no
                                        // longer exists at that path.
                                        long size = new File(file.getPath()).exists() ? file.length() : 0L;
                                        session.reportFailure(imageResult, 111, file.getPath(), size);
                                        this.service.backupThread = null;
                                        return;
                                    }
                                    pendingFile.pending = true;
                                    session.step = 1;
                                }
                            }
                        }
                        // Only tracks whose file exists and whose lastPlayedIndex is not 1 are
                        // uploaded; lastResolvedIndex is set to 1 during the upload and stays 1 if
                        // it fails.
                        for (MediaTrack track : (Iterable<MediaTrack>) (Iterable<?>) tracks) {
                            session.count++;
                            if (new File(track.path).exists() && track.lastPlayedIndex != 1) {
                                track.lastResolvedIndex = 1;
                                TransferResult trackResult = cloudBackupManager.saveTrackToCloud(track);
                                if (trackResult != null) {
                                    if (trackResult.overwrite) {
                                        session.scheduleRetry(trackResult);
                                        this.service.backupThread = null;
                                        return;
                                    }
                                    long size = new File(track.path).exists() ? new File(track.path).length() : 0L;
                                    session.reportFailure(trackResult, 111, track.path, size);
                                    this.service.backupThread = null;
                                    return;
                                }
                                session.step = 1;
                                // For example, a track with lastPlayedIndex 0 whose upload
                                // succeeds ends with lastPlayedIndex 1, lastResolvedIndex -1 and
                                // pendingPath null, is cached under its path and a refresh is
                                // scheduled, so a retry after a later failure skips it.
                                track.lastPlayedIndex = 1;
                                track.lastResolvedIndex = -1;
                                track.pendingPath = null;
                                AdRequestManager instance = AdRequestManager.getInstance();
                                ((HashMap) instance.descKey).put(track.path, new CacheEntry(track.lastPlayedIndex, track.lastResolvedIndex, track.pendingPath));
                                instance.scheduleRefresh();
                            }
                        }
                        AppUtils.logLong(CleanTask.class.getSimpleName(), StringDecoder.getInstance().decode(new int[]{}) + session.count);
                        // The app info and playlist uploads below have their results ignored, so a
                        // failure there does not stop the run or clear ready.
                        cloudBackupManager.saveAppInfoFile(tracks.size());
                        // Once the loop finishes, every track gets lastPlayedIndex 2 and the whole
                        // list is handed to replaceAll.
                        Iterator iterator = tracks.iterator();
                        while (iterator.hasNext()) {
                            ((MediaTrack) iterator.next()).lastPlayedIndex = 2;
                        }
                        AdRequestManager.getInstance().replaceAll(tracks);
                        cloudBackupManager.savePlaylistToCloud(CacheIndex.getInstance().serialize(NetworkApplication.instance.library.playlists));
                        AppUtils.logLong(CleanTask.class.getSimpleName(), StringDecoder.getInstance().decode(new int[]{}));
                        // A controller state of 1 finishes the backup; any other state fetches the
                        // last backup info and marks the session cleaned instead.
                        if (controller.state == 1) {
                            cloudBackupManager.finishBackup();
                        } else {
                            cloudBackupManager.getLastBackedUpInfo();
                            session.markCleaned();
                        }
                        // ready is set only on this path, after all uploads have returned null.
                        session.ready = true;
                    } else if (prefsResult.overwrite) {
                        session.scheduleRetry(prefsResult);
                    } else {
                        session.reportFailure(prefsResult, 110, StringDecoder.getInstance().decode(""), 0L);
                    }
                }
            }
        } else if (this.mode == 4) {
            // Restore uses the secondary session and posts event 7 before the network check, so
            // the start is signalled even when offline.
            ShareSession shareSession = controller.secondaryTask;
            shareSession.active = true;
            TaggedValue taggedValue = new TaggedValue(StringDecoder.getInstance().decode(""), 7, -1, -1);
            SyncController syncController = shareSession.client;
            syncController.postEvent(taggedValue);
            // Unlike the backup branch, event 13 is posted here on every offline attempt,
            // regardless of any ready flag.
            if (!syncController.isNetworkAvailable()) {
                syncController.postEvent(new TaggedValue(13));
                BackupService backupService = syncController.service;
                if (backupService != null) {
                    backupService.finishWork();
                }
                shareSession.active = false;
            } else {
                CloudBackupManager cloudBackupManager = shareSession.owner;
                TransferResult restoreData = cloudBackupManager.restoreData();
                AppUtils.logLong(StringDecoder.getInstance().decode(new int[]{}), StringDecoder.getInstance().decode(new int[]{}) + restoreData + StringDecoder.getInstance().decode(new byte[]{}));
                // A null result means the restore succeeded; the playlists are rebuilt from the
                // downloaded text only when the cloud returned one.
                if (restoreData == null) {
                    String playlist = cloudBackupManager.getPlaylist();
                    if (playlist != null) {
                        CacheIndex cacheIndex = CacheIndex.getInstance();
                        MusicLibrary musicLibrary = NetworkApplication.instance.library;
                        cacheIndex.deserialize(playlist, musicLibrary.playlists, musicLibrary.tracks);
                    }
                    // Resets controller state and the stored count to -1 and records that a
                    // restore happened.
                    controller.state = -1;
                    PrefsStore prefsStore = shareSession.status;
                    prefsStore.saveCount(-1);
                    prefsStore.preferences.edit().putBoolean(prefsStore.restoredKey, true).apply();
                    AdRequestManager instance2 = AdRequestManager.getInstance();
                    ((ArrayList) instance2.api).clear();
                    // A failure to submit the write task is only printed, so the rest of the
                    // restore still runs.
                    try {
                        ((ExecutorService) instance2.placeholder).submit(new FileWriteTask(instance2, 3));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    syncController.postEvent(new TaggedValue(8));
                    syncController.showNotification(4);
                    BaseAdActivity activity = NetworkApplication.instance.currentActivity;
                    SettingsBase appSettings = AppSettings.getInstance();
                    // The settings version is reset to 0 and written through straight away.
                    appSettings.version = 0;
                    SharedPreferences.Editor edit = appSettings.prefs.edit();
                    edit.putInt(appSettings.versionKey, appSettings.version);
                    edit.apply();
                    // The dialog can only be built when an activity is current; it cannot be
                    // cancelled and is shown on the UI thread only if the activity is not
                    // finishing.
                    if (activity != null) {
                        OverlayDialog dialog = new OverlayDialog(activity);
                        dialog.setDescription(activity.getLocalizedString(2131886444));
                        dialog.setTitle(activity.getLocalizedString(2131886313));
                        dialog.setRightButton(activity.getLocalizedString(2131886368), new ListenerAdapter(activity, 8));
                        dialog.cancelable = false;
                        if (!activity.isFinishing()) {
                            activity.runOnUiThread(new DispatchTask(shareSession, activity, dialog, 19));
                        }
                    }
                    new StatsReporter().log(123, StringDecoder.getInstance().decode(""));
                    // step goes back to 1 so the next failure starts the retry delays from the
                    // beginning.
                    shareSession.step = 1;
                    shareSession.active = false;
                } else {
                    String tag = StringDecoder.getInstance().decode("");
                    String str = StringDecoder.getInstance().decode(new byte[]{}) + restoreData.fileName + StringDecoder.getInstance().decode(new byte[]{}) + restoreData.remoteId + StringDecoder.getInstance().decode(new int[]{}) + restoreData.overwrite;
                    AppUtils.logLong(tag, str);
                    // With overwrite set, retries wait step seconds while step is below 4:
                    // starting at 1, the delays are 1000, 2000 and 3000 ms, and the fourth failure
                    // is reported; when the network is unavailable no retry is posted and step
                    // stays unchanged.
                    if (!restoreData.overwrite) {
                        shareSession.reportError(restoreData);
                    } else if (shareSession.step < 4) {
                        if (NetworkApplication.isNetworkAvailable()) {
                            new Handler(Looper.getMainLooper()).postDelayed(new ActionTask2(shareSession, 5), shareSession.step * 1000L);
                            shareSession.step++;
                        }
                    } else {
                        shareSession.reportError(restoreData);
                    }
                }
            }
        }
        // Reached by every path except the early returns in the backup loops, which clear the
        // reference themselves.
        this.service.backupThread = null;
    }
}
