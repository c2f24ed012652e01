package app.appsetid;

import androidx.appcompat.widget.SearchView;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import android.util.Pair;

import java.util.concurrent.Future;

import app.audio.recognition.ui.screen.page.CoverEditActivity;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.cache.DocumentSaver;
import app.content.AppUtils;
import app.content.MediaEntry;
import app.diskcache.MediaStoreWriter;
import app.download2.DownloadTask;
import app.transfer.TransferHandler;
import app.audio.recognition.ui.screen.page.DriveBackupManager;
import app.main.MainActivity;
import app.media3.DownloadNotifier;
import app.media3.SelectionPanel;
import app.player.ui.WaveformThread;
import app.settings.ProgressView;
import app.trimmer.screen.detail.DetailActivity;
import drive.FileGetRequest;
import drive.FileListRequest;
import app.overlay.ActionCallback;
import app.encoding.CallMetrics;
import app.encoding.EventType;
import app.translate.ModelHolder;
import app.overlay.OverlayDialog;

/**
 * Small callbacks chosen by a type code (target, type), and, as getPrimary(), the app's download
 * hub: its payload is the DownloadNotifier whose listeners hear every download's progress.
 * Type codes: 18 = the tag editor's leave-without-saving dialog button, 19 = signed out of Drive,
 * 20 = the "files" resource of a DriveService (target): list and get, 21 = the main screen's
 * search suggestions, 22 = the progress of a waveform being read for the trimmer.
 */
public final class MultiHandler implements ActionCallback, OnSuccessListener, SearchView.OnSuggestionListener, Continuation {

    public static MultiHandler primary;

    public final int type;
    public final Object target;
    public Object payload;

    public MultiHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /** The download hub, made with its DownloadNotifier on first use. */
    public static synchronized MultiHandler getPrimary() {
        if (primary == null) {
            MultiHandler hub = new MultiHandler(null, 0);
            hub.payload = new DownloadNotifier();
            primary = hub;
        }
        return primary;
    }

    /** Starts the downloads that wait in the collection (its entries of priority 3). */
    public final void saveCollection(collection.Collection2 collection) {
        if (collection.entries == null) {
            return;
        }
        for (MediaEntry entry : collection.entries) {
            if (entry.priority == 3) {
                scheduleDownload(entry);
            }
        }
    }

    /** Adds a listener (a dispatch.Handler2) to the downloads' progress. */
    public final void addListener(Object listener) {
        DownloadNotifier notifier = (DownloadNotifier) this.payload;
        synchronized (notifier.listeners) {
            notifier.listeners.add(listener);
        }
    }

    public final void removeListener(Object listener) {
        DownloadNotifier notifier = (DownloadNotifier) this.payload;
        synchronized (notifier.listeners) {
            notifier.listeners.remove(listener);
        }
    }

    /**
     * Starts downloading the entry on the download threads, with the task of the storage model in
     * use (MediaStore under scoped storage, files otherwise); its progress comes to the hub's
     * listeners through the transfer handler.
     */
    public final void scheduleDownload(MediaEntry entry) {
        DownloadNotifier notifier = (DownloadNotifier) this.payload;
        NetworkApplication.instance.registerCallback(notifier);
        TransferHandler manager = notifier.taskManager;
        DownloadTask task = AppUtils.isScopedStorage()
                ? new MediaStoreWriter(entry, manager.mainHandler)
                : new DocumentSaver(entry, manager.mainHandler);
        Future future = manager.executor.submit(task);
        manager.tasks.put(entry, new Pair(future, task));
    }

    /** files.list of the DriveService this resource (type 20) belongs to. */
    public final FileListRequest list() {
        return new FileListRequest(this);
    }

    /** files.get of one file. */
    public final FileGetRequest get(String fileId) {
        return new FileGetRequest(this, fileId);
    }

    /** Type 22: the part of the waveform read (0 to 1) fills the trimmer's progress dialog. */
    public final void reportProgress(double fraction) {
        final DetailActivity editor = ((WaveformThread) this.target).editor;
        editor.runOnUiThread(() -> {
            if (editor.currentRequest instanceof ProgressView) {
                ((ProgressView) editor.currentRequest).setScale(fraction);
            }
        });
    }

    /** Type 11: a model's load is over; a failed load is forgotten, so the next request loads again. */
    @Override
    public final Object then(Task task) throws Exception {
        switch (this.type) {
            case 11: {
                if (!task.isSuccessful()) {
                    ((ModelHolder) this.target).loadTask = null;
                    throw task.getException();
                }
                return null;
            }
            default:
                return task.getResult();
        }
    }

    /** An event logger: notes one call's event with how long it took and its errors. */
    public final void logEvent(EventType event, CallMetrics metrics) {
        android.util.Log.d("MLKitEventLogger", event + " " + metrics.durationMillis + " ms " + metrics.errors);
    }

    @Override
    public final boolean onSuggestionSelect(int position) {
        return false;
    }

    /** Type 21: a picked earlier search becomes the query and is run. */
    @Override
    public final boolean onSuggestionClick(int position) {
        MainActivity activity = (MainActivity) this.target;
        SelectionPanel panel = (SelectionPanel) activity.tabs.getPageForType(5);
        activity.searchView.setQuery(panel.items.get(position), true);
        return true;
    }

    @Override
    public final void onAction(OverlayDialog dialog, int button) {
        switch (this.type) {
            case 18:
                // Leave the tag editor, dropping the unsaved changes.
                dialog.dismiss();
                CoverEditActivity.callSuperBackPressed((CoverEditActivity) this.target);
                return;
            default:
                dialog.dismiss();
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.type) {
            case 19: {
                // Signed out: the manager forgets the account and its Drive session.
                DriveBackupManager manager = (DriveBackupManager) this.target;
                manager.account = null;
                manager.driveService = null;
                manager.appFolderId = null;
                manager.fileList = null;
                manager.email = null;
                return;
            }
            default:
        }
    }
}
