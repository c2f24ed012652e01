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

import backup.BackupSession;

import cloud.zenvevia.CloudBackupManager;
import cloud.zenvevia.TransferResult;

import app.cloud.service.BackupService;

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

public final class BackupThread extends Thread {
    public final BackupService service;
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
            BackupSession session = controller.backupSession;
            AppUtils.logLong(BackupSession.class.getSimpleName(), StringDecoder.getInstance().decode(new int[]{}));
            session.running = true;
            session.trackCount = 0;
            PrefsStore prefsStore = session.prefsStore;
            if (prefsStore.preferences.getInt(prefsStore.countKey, -1) == -1) {
                String startTime = String.valueOf(System.currentTimeMillis());
                prefsStore.preferences.edit().putString(prefsStore.startTimeKey, startTime).apply();
            }
            SyncController syncController = session.controller;
            if (!syncController.isNetworkAvailable()) {
                if (session.finished) {
                    syncController.postEvent(new TaggedValue(13));
                }
                BackupService backupService = syncController.service;
                if (backupService != null) {
                    backupService.finishWork();
                }
                session.running = false;
            } else {
                session.finished = false;
                prefsStore.saveCount(controller.state);
                AppUtils.logLong(BackupSession.class.getSimpleName(), StringDecoder.getInstance().decode(new int[]{}));
                EntryList tracks = session.tracks;
                syncController.postEvent(new TaggedValue(StringDecoder.getInstance().decode(new byte[]{}) + tracks.size(), 5, 0, 0));
                CloudBackupManager cloudBackupManager = session.cloud;
                TransferResult prepareResult = cloudBackupManager.prepareForBackup();
                AppUtils.logLong(BackupSession.class.getSimpleName(), StringDecoder.getInstance().decode("") + prepareResult);
                if (prepareResult != null) {
                    if (prepareResult.retryable) {
                        session.retry(prepareResult);
                    } else {
                        session.reportError(prepareResult, 100, StringDecoder.getInstance().decode(""), 0L);
                    }
                } else {
                    session.retryCount = 1;
                    TransferResult prefsResult = cloudBackupManager.savePrefsToCloud();
                    AppUtils.logLong(BackupSession.class.getSimpleName(), StringDecoder.getInstance().decode("") + prefsResult);
                    if (prefsResult == null) {
                        session.retryCount = 1;
                        ArrayList pendingFiles = session.pendingFiles;
                        if (!pendingFiles.isEmpty()) {
                            for (PendingFile pendingFile : (ArrayList<PendingFile>) pendingFiles) {
                                if (!pendingFile.uploaded) {
                                    File file = pendingFile.file;
                                    TransferResult imageResult = cloudBackupManager.saveImageToCloud(file);
                                    if (imageResult != null) {
                                        if (imageResult.retryable) {
                                            session.retry(imageResult);
                                            this.service.activeThread = null;
                                            return;
                                        }
                                        long size = new File(file.getPath()).exists() ? file.length() : 0L;
                                        session.reportError(imageResult, 111, file.getPath(), size);
                                        this.service.activeThread = null;
                                        return;
                                    }
                                    pendingFile.uploaded = true;
                                    session.retryCount = 1;
                                }
                            }
                        }
                        for (MediaTrack track : (Iterable<MediaTrack>) tracks) {
                            session.trackCount++;
                            if (new File(track.path).exists() && track.backupState != 1) {
                                track.uploadState = 1;
                                TransferResult trackResult = cloudBackupManager.saveTrackToCloud(track);
                                if (trackResult != null) {
                                    if (trackResult.retryable) {
                                        session.retry(trackResult);
                                        this.service.activeThread = null;
                                        return;
                                    }
                                    long size = new File(track.path).exists() ? new File(track.path).length() : 0L;
                                    session.reportError(trackResult, 111, track.path, size);
                                    this.service.activeThread = null;
                                    return;
                                }
                                session.retryCount = 1;
                                track.backupState = 1;
                                track.uploadState = -1;
                                track.backupError = null;
                                AdRequestManager instance = AdRequestManager.getInstance();
                                ((HashMap) instance.stateMap).put(track.path, new CacheEntry(track.backupState, track.uploadState, track.backupError));
                                instance.persist();
                            }
                        }
                        AppUtils.logLong(BackupSession.class.getSimpleName(), StringDecoder.getInstance().decode(new int[]{}) + session.trackCount);
                        cloudBackupManager.saveAppInfoFile(tracks.size());
                        Iterator iterator = tracks.iterator();
                        while (iterator.hasNext()) {
                            ((MediaTrack) iterator.next()).backupState = 2;
                        }
                        AdRequestManager.getInstance().replaceAll(tracks);
                        cloudBackupManager.savePlaylistToCloud(CacheIndex.getInstance().serialize(NetworkApplication.instance.library.playlists));
                        AppUtils.logLong(BackupSession.class.getSimpleName(), StringDecoder.getInstance().decode(new int[]{}));
                        if (controller.state == 1) {
                            cloudBackupManager.finishBackup();
                        } else {
                            cloudBackupManager.getLastBackedUpInfo();
                            session.finish();
                        }
                        session.finished = true;
                    } else if (prefsResult.retryable) {
                        session.retry(prefsResult);
                    } else {
                        session.reportError(prefsResult, 110, StringDecoder.getInstance().decode(""), 0L);
                    }
                }
            }
        } else if (this.mode == 4) {
            ShareSession shareSession = controller.secondaryTask;
            shareSession.running = true;
            TaggedValue taggedValue = new TaggedValue(StringDecoder.getInstance().decode(""), 7, -1, -1);
            SyncController syncController = shareSession.controller;
            syncController.postEvent(taggedValue);
            if (!syncController.isNetworkAvailable()) {
                syncController.postEvent(new TaggedValue(13));
                BackupService backupService = syncController.service;
                if (backupService != null) {
                    backupService.finishWork();
                }
                shareSession.running = false;
            } else {
                CloudBackupManager cloudBackupManager = shareSession.cloud;
                TransferResult restoreData = cloudBackupManager.restoreData();
                AppUtils.logLong(StringDecoder.getInstance().decode(new int[]{}), StringDecoder.getInstance().decode(new int[]{}) + restoreData + StringDecoder.getInstance().decode(new byte[]{}));
                if (restoreData == null) {
                    String playlist = cloudBackupManager.getPlaylist();
                    if (playlist != null) {
                        CacheIndex cacheIndex = CacheIndex.getInstance();
                        MusicLibrary musicLibrary = NetworkApplication.instance.library;
                        cacheIndex.deserialize(playlist, musicLibrary.playlists, musicLibrary.items);
                    }
                    controller.state = -1;
                    PrefsStore prefsStore = shareSession.prefsStore;
                    prefsStore.saveCount(-1);
                    prefsStore.preferences.edit().putBoolean(prefsStore.restoredKey, true).apply();
                    AdRequestManager instance2 = AdRequestManager.getInstance();
                    ((ArrayList) instance2.items).clear();
                    try {
                        ((ExecutorService) instance2.executor).submit(new FileWriteTask(instance2, 3));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    syncController.postEvent(new TaggedValue(8));
                    syncController.showNotification(4);
                    BaseAdActivity activity = NetworkApplication.instance.currentActivity;
                    SettingsBase appSettings = AppSettings.getInstance();
                    appSettings.version = 0;
                    SharedPreferences.Editor edit = appSettings.prefs.edit();
                    edit.putInt(appSettings.versionKey, appSettings.version);
                    edit.apply();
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
                    shareSession.retryCount = 1;
                    shareSession.running = false;
                } else {
                    String tag = StringDecoder.getInstance().decode("");
                    String str = StringDecoder.getInstance().decode(new byte[]{}) + restoreData.apiBaseUrl + StringDecoder.getInstance().decode(new byte[]{}) + restoreData.serviceType + StringDecoder.getInstance().decode(new int[]{}) + restoreData.retryable;
                    AppUtils.logLong(tag, str);
                    if (!restoreData.retryable) {
                        shareSession.reportError(restoreData);
                    } else if (shareSession.retryCount < 4) {
                        if (NetworkApplication.isNetworkAvailable()) {
                            new Handler(Looper.getMainLooper()).postDelayed(new ActionTask2(shareSession, 5), shareSession.retryCount * 1000L);
                            shareSession.retryCount++;
                        }
                    } else {
                        shareSession.reportError(restoreData);
                    }
                }
            }
        }
        this.service.activeThread = null;
    }
}
