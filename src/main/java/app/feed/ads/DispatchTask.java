/*
 * Bundles many unrelated small jobs into one Runnable so callers can post them to handlers, UI
 * threads or executors. Each job is chosen by an integer id and works on one target object whose
 * type that id implies. run switches on taskId, casts target to the expected type and does the
 * job, which ranges from UI refreshes and dialogs to a media rescan, saving a tag edit, exporting
 * to shared storage and a socket-pool cleanup loop. Some jobs chain: ids 7 and 19 do their work
 * and then post a new instance with ids 6 and 18, which reach the real target through the first
 * task's target. Ids 3, 17 and 25 repost this same instance to repeat themselves, and any state
 * they keep between runs lives in their targets.
 */
package app.feed.ads;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager2.widget.s_2;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.util.CommonUtils;

import app.trace.LogWriter;

import app.settings.ExternalStorageSource;
import app.settings.UserActionLauncher;

import java.io.File;
import java.util.AbstractCollection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

import app.artwork.ArtworkLoader;

import app.backup.ui.LoginActivity;
import app.backup.ui.BackupActivity;
import app.backup.ui.AllFilesAccessActivity;

import app.permission.PermissionActivity;

import ui.screens.TagPickerActivity;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.audio.recognition.ui.screen.page.CoverEditActivity;

import app.playlist.base.FrameAnimatedView;
import app.playlist.PlaylistBaseActivity;

import app.resource.ResourceHelper;

import util.nativestrings.NativeStrings;

import app.media.bluetooth.MediaTrack;

import media.MediaStoreWriter;

import app.media3.AppSettings;
import app.media3.ItemListAdapter;
import app.media3.MediaScanner;
import app.media3.MediaScanCallback;
import app.media3.SourceOpener;


import ads.banner.controller.MainActivityBase;
import app.cache.MediaItem;

import app.content.MusicLibrary;

import app.paging.BasePageView;

import app.download.CleanTask;
import app.download.CopyStatusTask;
import app.download.CleanupRunnable;
import app.cache.TaggedValue;
import app.download.UriCopyTask;
import app.content.MediaEntry;

import app.storage.StorageProvider;


import app.player2.PlaybackItem;

import app.base.PlaybackController;

import app.progress.ProgressController;

import app.dialog.AlertBuilder;

import app.cloud.CloudSession;

import app.common.Items;
import app.content.EntryList;
import app.content.AppUtils;

import app.diskcache.OrderedEntry;
import app.model.Callbacks;

import app.sort.IndexFinder;

import app.net.connection.PooledConnection;
import app.net.pool.SocketPool;
import app.net.util.IoUtils;

import app.player.ui.ActivityRunnable;

import app.audio.ClipExportThread;

import app.trimmer.screen.detail.DetailActivity;

import app.cache.CacheKeySource;
import app.diskcache.Callback;
import app.cache.ConnectionListener;
import app.cache.TorrentTask;
import app.cache.ImageCache2;
import app.cache.NetworkChangeCallback;
import app.cache.MediaTask;

import app.ui.widget.ItemTypeView;

import app.player.ui2.PlaylistDetailActivity;
import app.player.PlayerActivity;
import app.player.ui2.SyncController;

/**
 * Runs one of several small tasks, chosen by {@code taskId}, on the given target object.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the switch case in run. Ids 0 to 28 have their own cases, and every other value
     * falls to the default, which expects a PlayerActivity.
     */
    public final int taskId;
    /**
     * Object the chosen case works on. Its runtime type must match what that case casts to, or run
     * throws ClassCastException. For ids 6 and 18 it is itself a DispatchTask whose own target
     * holds the data.
     */
    public final Object target;

    /**
     * Runs the two-step cloud save for case 24. The target must be an app.task3.DispatchTask whose
     * owner is a CleanTask and whose arg is the playlist string. The CleanTask's active flag is
     * raised first and cleared only when both prepareForBackup and savePlaylistToCloud return
     * null; any non-null result or thrown exception leaves it set.
     */
    private void uploadPlaylists() {
        app.task3.DispatchTask task = (app.task3.DispatchTask) target;
        ((CleanTask) task.owner).active = true;
        try {
            // A non-null result stops the job before the save is tried. Its overwrite flag decides
            // between scheduling a retry and reporting failure code 310.
            cloud.zenvevia.TransferResult result = ((CleanTask) task.owner).owner.prepareForBackup();
            if (result != null) {
                if (result.overwrite) {
                    ((CleanTask) task.owner).scheduleRetry(result);
                } else {
                    ((CleanTask) task.owner).reportFailure(result, 310, NativeStrings.getInstance().decodeInts(new int[]{}), 0L);
                }
                return;
            }
            // The save result gets the same handling, with failure code 311 so it can be told
            // apart from the preparation step.
            cloud.zenvevia.TransferResult result2 = ((CleanTask) task.owner).owner.savePlaylistToCloud((String) task.arg);
            if (result2 != null) {
                if (result2.overwrite) {
                    ((CleanTask) task.owner).scheduleRetry(result2);
                    return;
                } else {
                    ((CleanTask) task.owner).reportFailure(result2, 311, NativeStrings.getInstance().decodeBytes(new byte[]{}), 0L);
                    return;
                }
            }
            ((CleanTask) task.owner).active = false;
        } catch (Exception e) {
            // Exceptions are only printed, so the active flag stays true after a failure here.
            e.printStackTrace();
        }
    }

    /**
     * Takes the target first and the id second, the reverse of the app.task3.DispatchTask
     * constructor calls made in run.
     */
    public DispatchTask(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Runs the job for taskId on whatever thread the poster chose. Cases that change views, such
     * as 13, 17 and 28, rely on being posted to the main thread, because Android views may only be
     * changed there.
     */
    @Override // java.lang.Runnable
    public final void run() {
        int i = this.taskId;
        // Loop index for case 9's pass over the scan paths. It is declared here because all case
        // bodies share one scope.
        int pathIndex = 0;
        // Case 14 relies on this starting as null. It records the first album entry whose id
        // equals the track's old album id only while this is still null.
        MediaItem cacheKeySource = null;
        switch (i) {
            case 0:
                // Shows the toast only when the application currently has a launcher; otherwise
                // case 0 does nothing.
                UserActionLauncher manager = NetworkApplication.instance.userActionLauncher;
                if (manager != null) {
                    CommonUtils.showToast(manager, 1, manager.getLocalizedString(2131886714));
                    return;
                }
                return;
            case 1:
                Callbacks torrentConnection = (Callbacks) this.target;
                ((ExternalStorageSource) torrentConnection.source).onSettingsChanged((PermissionActivity) torrentConnection.activity);
                return;
            case 2:
                androidx.appcompat.view.menu.g_2 modeController = (androidx.appcompat.view.menu.g_2) this.target;
                // Does nothing for an empty library. When field c is null, the first track is
                // loaded and switched to; otherwise only the play mode taken from the AppSettings
                // level is applied.
                if (((MusicLibrary) modeController.b).tracks.size() > 0) {
                    if (((MediaItem) modeController.c) == null) {
                        ((NetworkApplication) modeController.d).playbackController.load(null, (MediaItem) ((MusicLibrary) modeController.b).tracks.get(0), null, false);
                        NetworkApplication.instance.playbackController.switchTo((MediaItem) ((MusicLibrary) modeController.b).tracks.get(0));
                    } else {
                        PlaybackController playbackController = ((NetworkApplication) modeController.d).playbackController;
                        int playbackMode = AppSettings.getInstance().level;
                        // While the player service is not connected, the mode is stored in
                        // pendingMode instead of being sent.
                        if (playbackController.isConnected()) {
                            playbackController.playerService.setPlayMode(playbackMode);
                        } else {
                            playbackController.pendingMode = playbackMode;
                        }
                    }
                    return;
                }
                return;
            case 3:
                // Polls until the app has started and is logged in, by reposting this same
                // instance on the activity's handler. The first run only shows a progress dialog,
                // sets started and retries after 100 ms; later runs retry in 500 ms steps.
                LoginActivity loginActivity = (LoginActivity) this.target;
                boolean started = loginActivity.started;
                if (started) {
                    // Both waits below share the attempts counter, so together they allow at most
                    // 20 retries, about 10 seconds. For example, 12 retries spent waiting for
                    // start leave 8 for login.
                    if (!NetworkApplication.instance.started) {
                        LoginActivity loginActivity2 = (LoginActivity) this.target;
                        int attempts = loginActivity2.attempts;
                        if (attempts < 20) {
                            loginActivity2.attempts = attempts + 1;
                            loginActivity2.handler.postDelayed(this, 500L);
                            return;
                        }
                    }
                    // Once attempts reaches 20, the start wait is skipped and login is checked one
                    // last time. If it is still missing, the error dialog ends the polling.
                    if (!NetworkApplication.instance.loggedIn || CloudSession.getInstance().getAccount(1) == null) {
                        LoginActivity loginActivity3 = (LoginActivity) this.target;
                        int attempts = loginActivity3.attempts;
                        if (attempts < 20) {
                            loginActivity3.attempts = attempts + 1;
                            loginActivity3.handler.postDelayed(this, 500L);
                            return;
                        }
                        loginActivity3.showErrorDialog();
                        return;
                    }
                    // The main screen is opened only when checkAndStart returns false; when it
                    // returns true, nothing else happens here.
                    if (!((LoginActivity) this.target).checkAndStart()) {
                        ((LoginActivity) this.target).openMainActivity();
                        return;
                    }
                    return;
                }
                if (!started) {
                    // Reuses the application's active progress controller when there is one and
                    // creates a new one only otherwise.
                    ProgressController dlgController = loginActivity.application.activeProgress;
                    if (dlgController == null) {
                        dlgController = new ProgressController(loginActivity);
                    }
                    dlgController.show((LoginActivity) this.target, true, true, true);
                    ((LoginActivity) this.target).started = true;
                }
                ((LoginActivity) this.target).handler.postDelayed(this, 100L);
                return;
            case 4:
                ((BackupActivity) this.target).refresh();
                return;
            case 5:
                AllFilesAccessActivity filesAccessActivity = (AllFilesAccessActivity) this.target;
                // The alert appears only when the first element of access_connection is false;
                // when it is true, the job does nothing.
                if (!filesAccessActivity.access_connection[0]) {
                    AlertBuilder alertBuilder = new AlertBuilder(filesAccessActivity);
                    alertBuilder.setTitle(filesAccessActivity.getLocalizedString(2131886271));
                    alertBuilder.setNegativeButton(filesAccessActivity.getLocalizedString(2131886391), null);
                    filesAccessActivity.showAlert(alertBuilder);
                    return;
                }
                return;
            case 6:
                // Runs on the UI thread after case 7. The target is the case-7 task, so the
                // adapter is reached through that task's target. Clearing the static loading flag
                // last means a new load can start only after the list has been refreshed.
                LogWriter.write(((ItemListAdapter) ((DispatchTask) this.target).target).logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
                ((ItemListAdapter) ((DispatchTask) this.target).target).listener.refreshContent();
                ItemListAdapter.loading = false;
                return;
            case 7:
                ItemListAdapter itemListAdapter = (ItemListAdapter) this.target;
                // Scans the library with a fresh progress controller on the adapter's listener,
                // which must be a PermissionActivity. It then posts the follow-up that refreshes
                // the list on the UI thread.
                itemListAdapter.presenter.library.scanMedia(new ProgressController((PermissionActivity) itemListAdapter.listener), -1, true);
                itemListAdapter.listener.runOnUiThread(new DispatchTask(this, 6));
                return;
            case 8:
                ((SourceOpener) this.target).host.notifyState(10);
                return;
            case 9:
                // Prepares and starts a media scan. A first shallow scan only hands the storage
                // roots to the scanner. A deep or repeat scan walks the roots itself, deletes
                // library entries whose files are gone, and then scans each file it found.
                MediaScanCallback mediaScanner = (MediaScanCallback) this.target;
                System.currentTimeMillis();
                StorageProvider storage = StorageProvider.getInstance();
                AppUtils.log(mediaScanner.owner.tag, NativeStrings.getInstance().decodeBytes(new byte[]{}) + mediaScanner.owner.scanEnabled + NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString("")) + mediaScanner.owner.scannedBefore + NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeInts(new int[]{})) + mediaScanner.owner.deepScan);
                MediaScanner mediaScanner3 = mediaScanner.owner;
                if (mediaScanner3.scanEnabled) {
                    if (!mediaScanner3.scannedBefore && !mediaScanner3.deepScan) {
                        // Uses one root, or two when secondary storage is present. For example, a
                        // device with secondary storage gets a paths array of length 2.
                        mediaScanner3.paths = storage.hasSecondaryStorage() ? new String[]{storage.getPrimaryRoot(), storage.getSecondaryRoot()} : new String[]{storage.getPrimaryRoot()};
                    } else {
                        MediaScanner mediaScanner4 = mediaScanner.owner;
                        PermissionActivity activityContext = mediaScanner4.activity;
                        mediaScanner4.progress = new ProgressController(activityContext);
                        ArrayList arrayList = new ArrayList();
                        ArrayList arrayList2 = new ArrayList();
                        String primaryRoot = storage.getPrimaryRoot();
                        File file = new File(primaryRoot);
                        // collectFiles fills the first list with paths that are later matched
                        // against library entries and scanned. It fills the second list with
                        // strings; when there are any, they are joined into one message that is
                        // shown from the UI thread.
                        MediaScanner.collectFiles(file, arrayList, arrayList2);
                        if (storage.hasSecondaryStorage()) {
                            AppUtils.log(mediaScanner.owner.tag, NativeStrings.getInstance().decodeInts(new int[]{}) + NativeStrings.getInstance().decodeBytes(new byte[]{}));
                            String secondaryRoot = storage.getSecondaryRoot();
                            File file2 = new File(secondaryRoot);
                            MediaScanner.collectFiles(file2, arrayList, arrayList2);
                        }
                        if (arrayList2.size() > 0) {
                            String msg = NativeStrings.getInstance().decodeInts(new int[]{});
                            Iterator it = arrayList2.iterator();
                            while (it.hasNext()) {
                                msg = android.support.v4.media.d_2.f(msg, (String) it.next());
                            }
                            mediaScanner.owner.activity.runOnUiThread(new app.task3.DispatchTask(5, this, msg));
                        }
                        // items2 starts from the library tracks, and each path found on disk
                        // removes its match. Afterwards items2 holds only library entries with no
                        // found path. For example, library a, b, c and found a, c leave b.
                        EntryList items = NetworkApplication.instance.library.tracks;
                        EntryList items2 = new EntryList(items);
                        Iterator it2 = arrayList.iterator();
                        while (it2.hasNext()) {
                            String foundPath = (String) it2.next();
                            int position = 0;
                            // Only the first entry with a matching path is removed per found path,
                            // so duplicate library entries each need their own found path to be
                            // removed.
                            while (true) {
                                if (position >= items2.size()) {
                                    break;
                                } else if (((MediaItem) items2.get(position)).path.equals(foundPath)) {
                                    MediaItem removed = (MediaItem) items2.remove(position);
                                    break;
                                } else {
                                    position++;
                                }
                            }
                        }
                        // Every remaining entry must be a MediaTrack because of the cast. Entries
                        // whose file really does not exist are deleted through the content
                        // resolver; a failed delete is logged and the loop goes on.
                        if (items2.size() > 0) {
                            ContentResolver contentResolver = NetworkApplication.instance.getContentResolver();
                            Iterator it3 = items2.iterator();
                            while (it3.hasNext()) {
                                MediaTrack mediaTrack = (MediaTrack) it3.next();
                                String str = mediaTrack.path;
                                if (!new File(str).exists()) {
                                    try {
                                        contentResolver.delete(AppUtils.getContentUri(mediaTrack), null, null);
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                }
                            }
                        }
                        // The files found on disk become the list the scanner will process.
                        mediaScanner.owner.paths = (String[]) arrayList.toArray(new String[arrayList.size()]);
                    }
                    // Set after either branch, so the next enabled run takes the deep branch.
                    mediaScanner.owner.scannedBefore = true;
                }
                MediaScanner mediaScanner7 = mediaScanner.owner;
                ProgressController dlgController2 = mediaScanner7.progress;
                // In this method progress is created only by the deep branch, so the maximum is
                // set only when a controller exists.
                if (dlgController2 != null) {
                    dlgController2.setMax(mediaScanner7.paths.length);
                }
                MediaScanner mediaScanner8 = mediaScanner.owner;
                String[] strArr = mediaScanner8.paths;
                // An empty path list reports completion right away with null arguments instead of
                // scanning.
                if (strArr.length == 0) {
                    mediaScanner8.completedListener.onScanCompleted(null, null);
                    return;
                }
                int length = strArr.length;
                while (pathIndex < length) {
                    String scanPath = strArr[pathIndex];
                    // Null entries are skipped, and each other path is handed to the connection
                    // with the scanner's mimeType.
                    if (scanPath != null) {
                        MediaScanner mediaScanner9 = mediaScanner.owner;
                        mediaScanner9.connection.scanFile(scanPath, mediaScanner9.mimeType);
                    }
                    pathIndex++;
                }
                return;
            case 10:
                // Closes idle connections that are too old or too many, then waits until the next one is due.
                while (true) {
                    SocketPool cacheController = (SocketPool) this.target;
                    long nanos = System.nanoTime();
                    long cleanupDelay;
                    evict: {
                        PooledConnection oldest;
                        synchronized (cacheController) {
                            // Starts at Long.MIN_VALUE so the first idle connection always becomes
                            // the candidate. With no idle connections it stays there, below any
                            // keep-alive.
                            long optimalDelay = Long.MIN_VALUE;
                            oldest = null;
                            int idleCount = 0;
                            int inUseCount = 0;
                            for (PooledConnection entry : (ArrayDeque<PooledConnection>) cacheController.connections) {
                                // Connections with live allocations are counted as in use and are
                                // never chosen for eviction.
                                if (cacheController.countAllocations(entry, nanos) > 0) {
                                    inUseCount++;
                                    continue;
                                }
                                idleCount++;
                                long age = nanos - entry.idleAtNanos;
                                if (age > optimalDelay) {
                                    oldest = entry;
                                    optimalDelay = age;
                                }
                            }
                            cleanupDelay = cacheController.keepAliveNanos;
                            // Nothing is evicted while the oldest idle age is below keepAliveNanos
                            // and the idle count is within maxIdleConnections. In that case the
                            // loop waits until the oldest connection expires: with a 300 s
                            // keep-alive and one connection idle for 120 s, the wait is 180 s.
                            if (optimalDelay < cleanupDelay && idleCount <= cacheController.maxIdleConnections) {
                                if (idleCount > 0) {
                                    cleanupDelay -= optimalDelay;
                                    break evict;
                                }
                                // When only busy connections remain, the loop waits one full
                                // keep-alive period before checking again.
                                if (inUseCount > 0) {
                                    break evict;
                                }
                                // When the pool is empty, cleanupRunning is cleared and the -1
                                // delay ends the loop.
                                cacheController.cleanupRunning = false;
                                cleanupDelay = -1L;
                                break evict;
                            }
                            // Over age or over count: the oldest idle connection is removed while
                            // the lock is held, and its socket is closed after the lock is
                            // released.
                            cacheController.connections.remove(oldest);
                        }
                        IoUtils.closeQuietly(oldest.socket);
                        // A zero delay makes the loop check again at once, so several excess
                        // connections are closed one per pass.
                        cleanupDelay = 0L;
                    }
                    if (cleanupDelay == -1L) {
                        return;
                    }
                    if (cleanupDelay > 0L) {
                        // wait takes milliseconds plus a nanosecond remainder. For example,
                        // 180000500000 ns becomes 180000 ms and 500000 ns.
                        long millis = cleanupDelay / 1000000L;
                        long remainingNanos = cleanupDelay - 1000000L * millis;
                        SocketPool pool = (SocketPool) this.target;
                        synchronized (pool) {
                            // Object.wait needs the pool's monitor, hence the synchronized block.
                            // An interrupt only cuts the wait short, and the loop then recomputes
                            // the delay.
                            try {
                                ((SocketPool) this.target).wait(millis, (int) remainingNanos);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            case 11:
                ((TagPickerActivity) this.target).refreshList();
                return;
            case 12:
                // Needs a non-empty selectedPaths on the host, because the message includes its
                // first entry.
                MediaTask thumbnailMakerActivity = (MediaTask) this.target;
                AlertBuilder builder = new AlertBuilder(thumbnailMakerActivity.host);
                builder.setTitle(thumbnailMakerActivity.host.getLocalizedString(2131886271) + NativeStrings.getInstance().decodeBytes(new byte[]{}));
                builder.setMessage(thumbnailMakerActivity.host.getLocalizedString(2131886334) + NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeInts(new int[]{})) + NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeInts(new int[]{})) + (String) thumbnailMakerActivity.host.selectedPaths.get(0) + NativeStrings.getInstance().decodeInts(new int[]{}));
                builder.setPositiveButton(thumbnailMakerActivity.host.getLocalizedString(2131886387), null);
                thumbnailMakerActivity.host.showAlert(builder);
                return;
            case 13:
                TorrentTask fullScreenController = (TorrentTask) this.target;
                CoverEditActivity parent = fullScreenController.activity;
                // Title defaults apply only when the activity has an action bar and an item.
                // Artist and title fall back to the track's own fields when they are null or equal
                // to the decoded comparison string.
                if (parent.getActionBar() != null && parent.item != null) {
                    if (parent.artistText == null || parent.artistText.equals(NativeStrings.getInstance().decodeString(""))) {
                        parent.artistText = ((MediaTrack) parent.item).artist;
                    }
                    if (parent.titleText == null || parent.titleText.equals(NativeStrings.getInstance().decodeString(""))) {
                        parent.titleText = ((MediaTrack) parent.item).name;
                    }
                    CollapsingToolbarLayout toolbar = (CollapsingToolbarLayout) parent.findViewById(2131362594);
                    toolbar.setTitle(parent.titleText);
                    // Title gravity is changed only when both settings checks pass.
                    if (parent.settings.isRtl() && parent.settings.hasLayoutDirection()) {
                        toolbar.setCollapsedTitleGravity(8388613);
                        toolbar.setExpandedTitleGravity(8388693);
                    }
                }
                if (parent.thumbBitmap != null) {
                    parent.coverView.setItemThumb(new BitmapDrawable(parent.getResources(), parent.thumbBitmap));
                } else {
                    // Without a thumbnail bitmap, a type icon is shown instead. On
                    // OutOfMemoryError the code requests a GC and tries once more; a second error
                    // propagates.
                    try {
                        parent.coverView.setItemType(127);
                    } catch (OutOfMemoryError e) {
                        System.gc();
                        parent.coverView.setItemType(127);
                    }
                }
                // Each field view is optional and is filled only when it exists.
                if (parent.artistField != null) {
                    parent.artistField.setText(parent.artistText);
                }
                if (parent.albumField != null) {
                    parent.albumField.setText(parent.albumText);
                }
                if (parent.genreField != null) {
                    parent.genreField.setText(parent.genreText);
                }
                if (parent.titleField != null) {
                    parent.titleField.setText(parent.titleText);
                }
                if (parent.yearField != null) {
                    parent.yearField.setText(parent.yearText);
                }
                if (parent.commentField != null) {
                    parent.commentField.setText(parent.titleValue);
                }
                // Artwork loads after the fields are filled, and then idle is cleared and the
                // progress indicator is hidden.
                ArtworkLoader.getInstance().load(parent, parent.item, null, false);
                parent.idle = false;
                fullScreenController.activity.hideProgress();
                return;
            case 14:
                TorrentTask fullScreenController2 = (TorrentTask) this.target;
                // Applies a saved tag edit to the library's grouped lists: albums live in
                // pendingTracks and artists in sourceTracks, and each entry keeps a childCount of
                // its tracks.
                fullScreenController2.activity.setLoading(false);
                CoverEditActivity parent2 = fullScreenController2.activity;
                String originalAlbum = parent2.originalAlbum;
                // Runs only when the album name actually changed. The loop finds the first entry
                // named like the new album, moves the track's albumId to it and counts the track
                // there. Separately, it records the entry that holds the old albumId.
                if (originalAlbum != null && !originalAlbum.equals(parent2.albumText)) {
                    MediaTrack info = (MediaTrack) parent2.item;
                    info.album = parent2.albumText;
                    AbstractCollection albums = NetworkApplication.instance.library.pendingTracks;
                    long[] conflicted = new long[albums.size()];
                    Iterator albumIterator = albums.iterator();
                    boolean present = false;
                    int albumIndex = 0;
                    long oldAlbumId = info.albumId;
                    while (albumIterator.hasNext()) {
                        MediaItem track = (OrderedEntry) albumIterator.next();
                        conflicted[albumIndex] = track.id;
                        if (!present && track.displayName.equals(info.album)) {
                            info.albumId = track.id;
                            track.childCount++;
                            present = true;
                        }
                        if (cacheKeySource == null && conflicted[albumIndex] == oldAlbumId) {
                            cacheKeySource = track;
                        }
                        albumIndex++;
                    }
                    // The cached image of the old album entry is dropped, since that entry is
                    // about to change.
                    ImageCache2.getInstance().remove(cacheKeySource);
                    // If the track joined an existing album, the old album loses one track and is
                    // removed when this was its last. For example, a count of 3 becomes 2, while a
                    // count of 1 removes the entry.
                    if (present) {
                        int refCount = cacheKeySource.childCount;
                        if (refCount == 1) {
                            albums.remove(cacheKeySource);
                        } else {
                            cacheKeySource.childCount = refCount - 1;
                        }
                    } else if (cacheKeySource != null && cacheKeySource.childCount == 1) {
                        cacheKeySource.setDisplayName(info.album);
                    } else {
                        long albumId = info.albumId;
                        String albumTitle = info.album;
                        String albumArtist = info.artist;
                        MediaItem album = new OrderedEntry(albumTitle, albumArtist, albumId);
                        album.childCount = 1;
                        MusicLibrary library = NetworkApplication.instance.library;
                        int insertAt = new IndexFinder(library, 17).binarySearch(album, library.pendingTracks, 0);
                        library.pendingTracks.add(insertAt, album);
                    }
                }
                String originalArtist = parent2.originalArtist;
                // An artist change follows the same steps against sourceTracks, with setArtist
                // applied to the track first.
                if (originalArtist != null && !originalArtist.equals(parent2.artistText)) {
                    ((MediaTrack) parent2.item).setArtist(parent2.artistText);
                    MediaTrack info2 = (MediaTrack) parent2.item;
                    AbstractCollection artists = NetworkApplication.instance.library.sourceTracks;
                    long[] conflicted2 = new long[artists.size()];
                    Iterator artistIterator = artists.iterator();
                    int j = 0;
                    MediaItem artistMatch = null;
                    boolean present2 = false;
                    long oldArtistId = info2.artistId;
                    while (artistIterator.hasNext()) {
                        MediaItem track2 = (PlaybackItem) artistIterator.next();
                        conflicted2[j] = track2.id;
                        if (!present2 && track2.displayName.equals(info2.artist)) {
                            info2.artistId = track2.id;
                            track2.childCount++;
                            present2 = true;
                        }
                        if (artistMatch == null && conflicted2[j] == oldArtistId) {
                            artistMatch = track2;
                        }
                        j++;
                    }
                    ImageCache2.getInstance().remove(artistMatch);
                    if (present2) {
                        int refCount2 = artistMatch.childCount;
                        if (refCount2 == 1) {
                            artists.remove(artistMatch);
                        } else {
                            artistMatch.childCount = refCount2 - 1;
                        }
                    } else if (artistMatch != null && artistMatch.childCount == 1) {
                        artistMatch.setDisplayName(info2.artist);
                    } else {
                        long artistId = info2.artistId;
                        String artistTitle = info2.artist;
                        MediaItem artist = new PlaybackItem(artistId, artistTitle);
                        artist.childCount = 1;
                        MusicLibrary library2 = NetworkApplication.instance.library;
                        int insertAt2 = new IndexFinder(library2, 17).binarySearch(artist, library2.sourceTracks, 2);
                        library2.sourceTracks.add(insertAt2, artist);
                    }
                }
                // The track's cached image is replaced with the edited thumbnail, when there is
                // one, before the result is set for the caller.
                ImageCache2.getInstance().remove(parent2.item);
                if (parent2.thumbBitmap != null) {
                    ImageCache2.getInstance().put(parent2.item, parent2.thumbBitmap, true, NativeStrings.getInstance().decodeString(""));
                }
                parent2.setResult(-1, new Intent());
                return;
            case 15:
                ((CoverEditActivity) ((s_2) this.target).c).hideProgress();
                return;
            case 16:
                // Calls onNetworkStateChanged(false, false) on each listener in the receiver's
                // list, in list order.
                Iterator it5 = ((ArrayList) ((NetworkChangeCallback) this.target).receiver.listeners).iterator();
                while (it5.hasNext()) {
                    ConnectionListener shutdownTaskBase = (ConnectionListener) it5.next();
                    shutdownTaskBase.onNetworkStateChanged(false, false);
                }
                return;
            case 17:
                FrameAnimatedView animatedView = (FrameAnimatedView) this.target;
                // Advances one frame and redraws. The same instance reposts itself every 20 ms,
                // about 50 frames per second, only while mode is 1, so changing mode stops the
                // loop after the current frame.
                animatedView.frameCountHandler++;
                animatedView.invalidate();
                if (animatedView.mode == 1) {
                    animatedView.handler.postDelayed(this, 20L);
                    return;
                }
                return;
            case 18:
                // UI follow-up to case 19. The target is the case-19 task, and the activity is
                // reached through its ResourceHelper's extra.
                DispatchTask exportTask = (DispatchTask) this.target;
                ((PlaylistBaseActivity) ((ResourceHelper) exportTask.target).extra).refreshContent();
                ((PlaylistBaseActivity) ((ResourceHelper) exportTask.target).extra).hideProgress();
                return;
            case 19:
                ResourceHelper exportRequest = (ResourceHelper) this.target;
                AbstractCollection items3 = (EntryList) exportRequest.connection;
                // The first element of the dialog's int array indexes MediaStoreWriter.mediaTypes
                // to get a folder type, which picks a standard shared directory. mediaType starts
                // at 7 and takes the folder type in all but one case.
                int folderType = MediaStoreWriter.mediaTypes[((int[]) exportRequest.dialog)[0]];
                int mediaType = 7;
                String targetDir;
                switch (folderType) {
                    case 1:
                        targetDir = Environment.DIRECTORY_ALARMS + File.separator;
                        mediaType = folderType;
                        break;
                    case 2:
                        targetDir = Environment.DIRECTORY_NOTIFICATIONS + File.separator;
                        mediaType = folderType;
                        break;
                    case 3:
                        targetDir = Environment.DIRECTORY_RINGTONES + File.separator;
                        mediaType = folderType;
                        break;
                    case 4:
                        targetDir = Environment.DIRECTORY_AUDIOBOOKS + File.separator;
                        mediaType = folderType;
                        break;
                    case 5:
                        targetDir = Environment.DIRECTORY_PODCASTS + File.separator;
                        mediaType = folderType;
                        break;
                    case 6:
                        // DIRECTORY_RECORDINGS exists only from API 31. Below that, the export
                        // goes to Music and mediaType stays 7; for example, type 6 on API 30 gives
                        // Music with type 7.
                        if (Build.VERSION.SDK_INT >= 31) {
                            targetDir = Environment.DIRECTORY_RECORDINGS + File.separator;
                            mediaType = folderType;
                            break;
                        }
                        targetDir = Environment.DIRECTORY_MUSIC + File.separator;
                        break;
                    default:
                        // Any other folder type also goes to Music but keeps its own value as
                        // mediaType.
                        targetDir = Environment.DIRECTORY_MUSIC + File.separator;
                        mediaType = folderType;
                        break;
                }
                EntryList items4 = new EntryList();
                for (MediaItem entry : (AbstractCollection<MediaItem>) items3) {
                    // A single track is converted directly, and any other entry is expanded into
                    // its tracks through the library. Tracks for which convertTrack returns null
                    // are left out, and each kept copy remembers its source path.
                    if (entry instanceof MediaTrack) {
                        MediaTrack createMediaInfo2 = MediaStoreWriter.convertTrack(targetDir, (MediaTrack) entry, mediaType);
                        if (createMediaInfo2 != null) {
                            String logTag = NativeStrings.getInstance().decodeInts(new int[]{});
                            StringBuilder builder3 = new StringBuilder();
                            android.support.v4.media.d_2.y("", builder3);
                            AppUtils.log(logTag, builder3.append(entry.path).append(NativeStrings.getInstance().decodeString("")).append(createMediaInfo2.path).append(NativeStrings.getInstance().decodeInts(new int[]{})).append(mediaType).toString());
                            createMediaInfo2.sourcePath = entry.path;
                            items4.add(createMediaInfo2);
                        }
                        continue;
                    }
                    Iterator it7 = NetworkApplication.instance.library.getTracks(entry, null).iterator();
                    while (it7.hasNext()) {
                        MediaItem mediaTrack3 = (MediaItem) it7.next();
                        MediaTrack createMediaInfo3 = MediaStoreWriter.convertTrack(targetDir, (MediaTrack) mediaTrack3, mediaType);
                        if (createMediaInfo3 != null) {
                            createMediaInfo3.sourcePath = mediaTrack3.path;
                            items4.add(createMediaInfo3);
                        }
                    }
                }
                // Hands the converted list to the sync controller as task 3, then lets the
                // activity refresh through case 18 on the UI thread.
                SyncController.INSTANCE.startTask(3, items4);
                ((PlaylistBaseActivity) exportRequest.extra).runOnUiThread(new DispatchTask(this, 18));
                return;
            case 20:
                // The target is an app.task3.DispatchTask whose owner must be a MainActivityBase.
                MainActivityBase mainActivityBase = (MainActivityBase) ((app.task3.DispatchTask) this.target).owner;
                mainActivityBase.refreshContent();
                return;
            case 21:
                BasePageView framedPageView = (BasePageView) this.target;
                if (framedPageView.rootView != null) {
                    // The page gets its own list, in place of the placeholder of a page loaded early.
                    framedPageView.resetAdapter();
                    return;
                }
                return;
            case 22:
                UriCopyTask uriCopyTask = (UriCopyTask) this.target;
                // Writes progress into the task's log buffer while looking up the remote file for
                // the request's group.
                uriCopyTask.log.append(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString("")));
                uriCopyTask.log.append(NativeStrings.getInstance().decodeInts(new int[]{})).append(CloudSession.getInstance().getStatus()).append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
                uriCopyTask.remoteFile = CloudSession.getInstance().lookup(uriCopyTask.request.group, 0);
                // If the file is found, busy is cleared and status 1 is posted to the main thread.
                // If not, a follow-up task carrying the url is posted and busy stays set; when
                // there is no url, busy is cleared and status 0 is posted instead.
                if (uriCopyTask.remoteFile != null) {
                    uriCopyTask.log.append(NativeStrings.getInstance().decodeInts(new int[]{}));
                    uriCopyTask.busy = false;
                    new Handler(Looper.getMainLooper()).post(new CopyStatusTask(this, 1));
                } else {
                    uriCopyTask.log.append(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[]{})));
                    String template = ((MediaEntry) uriCopyTask.request).url;
                    AppUtils.log(uriCopyTask.settings.logTag, NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[]{})) + template);
                    if (template != null) {
                        new Handler(Looper.getMainLooper()).post(new app.task3.DispatchTask(24, this, template));
                    } else {
                        uriCopyTask.busy = false;
                        new Handler(Looper.getMainLooper()).post(new CopyStatusTask(this, 0));
                    }
                    uriCopyTask.log.append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
                }
                // worker is cleared on every path once this job finishes.
                uriCopyTask.worker = null;
                return;
            case 23:
                UserActionLauncher manager2 = NetworkApplication.instance.userActionLauncher;
                if (manager2 != null) {
                    CommonUtils.showToast(manager2, 1, manager2.getLocalizedString(2131886280));
                }
                ((CleanupRunnable) this.target).task.client.postEvent(new TaggedValue(false));
                return;
            case 24:
                // The target must meet uploadPlaylists' requirements on its owner and arg.
                uploadPlaylists();
                return;
            case 25:
                ItemTypeView frameMetadataView = (ItemTypeView) this.target;
                // Uses the same frame loop as case 17, but repeats while mState is 2, 3 or 4.
                frameMetadataView.frameCountHandler++;
                frameMetadataView.invalidate();
                int viewState = frameMetadataView.mState;
                if (viewState == 3 || viewState == 2 || viewState == 4) {
                    frameMetadataView.handler.postDelayed(this, 20L);
                    return;
                }
                return;
            case 26:
                ClipExportThread detailCallback = (ClipExportThread) this.target;
                AppUtils.log(((DetailActivity) detailCallback.owner).tag, NativeStrings.getInstance().decodeInts(new int[]{}));
                ((DetailActivity) detailCallback.owner).hideProgress();
                // Hides progress first, then offers the save dialog only when there are unsaved
                // changes.
                if (((DetailActivity) detailCallback.owner).hasUnsavedChanges()) {
                    ((DetailActivity) detailCallback.owner).showSaveDialog();
                    return;
                }
                return;
            case 27:
                DetailActivity itemHolder = ((ActivityRunnable) this.target).activity;
                itemHolder.updateViews();
                return;
            case 28:
                PlaylistDetailActivity singlePlaylistActivity = (PlaylistDetailActivity) this.target;
                ((FloatingActionButton) singlePlaylistActivity.findViewById(2131362271)).hide();
                return;
            default:
                // Reached for any id outside 0 to 28. The info panel and its two text views are
                // looked up once and kept on the activity, and the panel is then hidden on each
                // run.
                PlayerActivity framePanel = (PlayerActivity) this.target;
                if (framePanel.infoPanel == null) {
                    framePanel.infoPanel = framePanel.findViewById(2131361993);
                    framePanel.infoTitle = (TextView) framePanel.infoPanel.findViewById(2131362623);
                    framePanel.infoMessage = (TextView) framePanel.infoPanel.findViewById(2131362765);
                }
                framePanel.infoPanel.setVisibility(8);
                return;
        }
    }
}
