/*
 * Runs one of several background jobs on its own thread, chosen by kind: draining a decoder,
 * sending a request, queuing a file-picker selection for transfer, or working through the transfer
 * queue. The picker job copies the activity's input fields into a template CacheDownloader on the
 * activity's PlaybackManager. It then adds one PendingAttachment per selected path or URI to the
 * manager's listeners list. Finally it either starts and binds DownloadService or, if a service is
 * already attached, starts a kind-3 worker on it. The worker takes attachments from manager.index
 * onward, reports progress to the service and state to the activity, and adds each successful file
 * to the app's library.
 */
package app.signature;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;

import renletra.lead.media.CacheDownloader;

import app.audio.recognition.ui.screen.page.DownloadService;
import app.audio.recognition.ui.screen.page.FilePickerActivity;
import app.audio.recognition.ui.screen.page.NetworkApplication;

import com.google.android.gms.internal.ads.ho1;

import app.content.AppUtils;

import config.AppConfig;

import app.cache.DispatchRunnable;

import app.ui.ImageRef;

import app.media2.UriHelper;

import java.io.File;

import util.nativestrings.NativeStrings;

import app.norbevex.PendingAttachment;

import request.RequestSender;

import app.state.AppState;

import dynamite.loader.MediaFileManager;

import app.media.bluetooth.MediaTrack;

import app.audio3.MediaScanListener;
import app.audio3.PlaybackManager;

import util.PathUtils;

import work.ProgressCallback;

/**
 * kind selects the branch of run, and payload is the object that branch casts to its own type.
 */
public final class MediaScanThread extends Thread {
    public final int kind;
    public final Object payload;

    @Override
    public final void run() {
        PlaybackManager manager;
        switch (this.kind) {
            case 0:
                BufferedDecoder decoder = (BufferedDecoder) this.payload;
                try {
                    // decode is called until it returns false; an interruption is rethrown
                    // unchecked, so the thread ends with that exception.
                    while (decoder.decode()) {}
                    return;
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            case 1:
                new RequestSender(null).send((String) this.payload);
                return;
            case 2:
                FilePickerActivity activity = (FilePickerActivity) this.payload;
                PlaybackManager transferSession = activity.transferSession;
                String searchText = activity.searchInput.getText().toString();
                // A single selected path or URI takes its target directory from the search field;
                // with several paths, each copy gets its own directory below.
                if ((transferSession.paths != null && transferSession.paths.length == 1) || (transferSession.uris != null && transferSession.uris.length == 1)) {
                    CacheDownloader cacheDownloader = transferSession.adLoader;
                    cacheDownloader.setDirectory(searchText);
                }
                // The template is filled before the copies are made, since each copy takes its
                // field values from it.
                transferSession.adLoader.fileName = ((FilePickerActivity) this.payload).pathInput.getText().toString();
                transferSession.adLoader.cancelled = ((FilePickerActivity) this.payload).selectAllCheckBox.isChecked();
                FilePickerActivity activity2 = (FilePickerActivity) this.payload;
                PlaybackManager manager2 = activity2.transferSession;
                manager2.activity = activity2;
                // Entries are added while holding the list's own lock, so any code locking the
                // same list sees each batch complete.
                synchronized (manager2.listeners) {
                    if (manager2.paths != null) {
                        for (String path : manager2.paths) {
                            // Each entry gets its own CacheDownloader with the template's fields
                            // copied one by one, so later changes to one entry's directory or
                            // listener leave the template and the other entries unchanged.
                            CacheDownloader copy = ho1.g();
                            CacheDownloader template = manager2.adLoader;
                            copy.strategy = template.strategy;
                            copy.listener = template.listener;
                            copy.directory = template.directory;
                            copy.fileName = template.fileName;
                            copy.config = template.config;
                            copy.cancelled = template.cancelled;
                            // With more than one path, the copy's directory is derived from that
                            // path's name, so each file gets its own target.
                            if (manager2.paths.length > 1) {
                                copy.setDirectory(UriHelper.getNameFromPath(path, NativeStrings.getInstance().decodeInts(new int[]{1126703159, 443028993, 503730699, 1007487026, 1478361977, 1495009572, 354552076, 2082227245})));
                            }
                            manager2.listeners.add(new PendingAttachment(path, copy));
                        }
                    } else if (manager2.uris != null) {
                        for (Uri uri : manager2.uris) {
                            CacheDownloader copy = ho1.g();
                            CacheDownloader template = manager2.adLoader;
                            copy.strategy = template.strategy;
                            copy.listener = template.listener;
                            copy.directory = template.directory;
                            copy.fileName = template.fileName;
                            copy.config = template.config;
                            copy.cancelled = template.cancelled;
                            manager2.listeners.add(new PendingAttachment(uri, copy));
                        }
                    }
                }
                // With no service attached yet, the service is started and bound with flag 1
                // (Context.BIND_AUTO_CREATE); no worker is started in this branch.
                if (manager2.callback == null) {
                    Context context = NetworkApplication.instance;
                    Intent intent = new Intent(context, DownloadService.class);
                    context.startService(intent);
                    context.bindService(intent, manager2.handler, 1);
                } else {
                    DownloadService downloadService = manager2.callback;
                    // A worker is created only when the service has none; the worker sets
                    // controller back to null when it stops, so a later selection can start a
                    // fresh one.
                    synchronized (manager2.listeners) {
                        if (downloadService.controller == null) {
                            downloadService.controller = new MediaScanThread(downloadService, 3);
                            downloadService.controller.start();
                        }
                    }
                    // The activity is told about the queued transfer only if it is not finishing.
                    if (!activity2.isFinishing()) {
                        activity2.onTransferQueued();
                        activity2.runOnUiThread(new DispatchRunnable(activity2, 0));
                        return;
                    }
                    return;
                }
                return;
            default:
                // Default branch, used with kind 3 by the picker job: the queue worker. paused is
                // cleared first so a worker started after a pause resumes from the current index.
                manager = PlaybackManager.getInstance();
                AppState appState = NetworkApplication.instance.state;
                manager.paused = false;
                // Processes queued items one by one until stopped or the queue is done.
                while (true) {
                    synchronized (manager.listeners) {
                        // The stop check and the read of the next item share one lock; clearing
                        // controller there lets the picker start a new worker for entries added
                        // later, and the item taken is reset to state 0 before it is processed.
                        if (manager.paused || manager.index >= manager.listeners.size()) {
                            ((DownloadService) this.payload).controller = null;
                            break;
                        }
                        (manager.currentTrack = (PendingAttachment) manager.listeners.get(manager.index)).position = 0;
                    }
                    // The label joins the item's directory and its strategy's label and is reused
                    // in the progress messages and the callback below.
                    String label = manager.currentTrack.source.directory + NativeStrings.getInstance().decodeInts(new int[]{1296453687, 443029042, 537268042, 722672931, 1394540847, 1528385834, 1500272982, 823664191}) + manager.currentTrack.source.strategy.label;
                    DownloadService service = manager.callback;
                    if (service != null) {
                        service.enqueueTask(NetworkApplication.instance.getLocalizedString(2131886576) + label, 0.0F);
                    }
                    manager.runOnActivity(manager.currentTrack, -1);
                    PendingAttachment item = manager.currentTrack;
                    item.source.listener = new ProgressCallback(manager, label, 20);
                    // If paused was set in the meantime, the index is not advanced, so the next
                    // worker picks up the same item again; the loop check above then exits.
                    if (!manager.paused) {
                        // The index moves on before the work runs, so an item that ends in state 3
                        // is left behind rather than retried.
                        manager.index++;
                        ImageRef result;
                        // On scoped storage the item is resolved from its URI, otherwise from its
                        // file path; either way the returned ImageRef's code and path decide what
                        // follows.
                        if (AppUtils.isScopedStorage()) {
                            PendingAttachment current = manager.currentTrack;
                            result = current.source.resolveUri(current.uri);
                        } else {
                            result = manager.currentTrack.source.validateFile(new File(manager.currentTrack.path));
                        }
                        item.task = result;
                        DownloadService progressService = manager.callback;
                        if (progressService != null) {
                            progressService.enqueueTask(manager.currentTrack.source.directory + NativeStrings.getInstance().decodeString("MTgwMjA2MTY1NiwyMTE5NzgyNzY5LDE4NjkwNDI4MDQsMjI1OTExMzE4LDEwMTU0MDg2NCwyMDY3MjAzMzg4") + manager.currentTrack.source.strategy.label, 100.0F);
                        }
                        PendingAttachment finished = manager.currentTrack;
                        // A code above zero marks the item done (2); otherwise it is failed (3).
                        if (finished.task.code > 0) {
                            finished.position = 2;
                            manager.runOnActivity(finished, -1);
                            String location = manager.currentTrack.task.path;
                            if (AppUtils.isScopedStorage()) {
                                // Here the result path is a content URI; its MediaStore row
                                // supplies the id, volume, relative path, display name and title
                                // for the library entry.
                                Cursor cursor = NetworkApplication.instance.getContentResolver().query(Uri.parse(location), new String[]{"_id", "relative_path", "volume_name", "_display_name", "title"}, null, null, null);
                                if (cursor != null && cursor.moveToFirst()) {
                                    long rowId = cursor.getLong(cursor.getColumnIndex("_id"));
                                    String volumeName = cursor.getString(cursor.getColumnIndex("volume_name"));
                                    String relativePath = cursor.getString(cursor.getColumnIndex("relative_path"));
                                    String displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
                                    String title = cursor.getString(cursor.getColumnIndex("title"));
                                    String fullPath = PathUtils.joinPath(volumeName, displayName, relativePath);
                                    MediaTrack track = new MediaTrack(title, fullPath, rowId);
                                    NetworkApplication.instance.library.addTrack(track);
                                }
                                // The cursor is closed whether or not a row was found.
                                if (cursor != null) {
                                    cursor.close();
                                }
                            } else {
                                MediaFileManager index = MediaFileManager.getInstance();
                                // Without a MediaStore row id, the track id is derived from the
                                // file's modification time and path, and the title is the last
                                // path segment up to the first match of the split pattern.
                                long lastModified = new File(location).lastModified();
                                long trackId = MediaFileManager.generateId(lastModified, location);
                                String[] parts = location.split(AppConfig.getInstance().pathSeparator);
                                String title = parts[parts.length - 1].split(NativeStrings.getInstance().decodeInts(new int[]{827727927, 443029042, 169300319, 890247468, 1159076475, 1461060645, 388108819, 687883391}))[0];
                                MediaTrack track = new MediaTrack(title, location, trackId);
                                NetworkApplication.instance.library.addTrack(track);
                                // The file is also passed to the system media scanner, which
                                // reports back to a MediaScanListener bound to the manager.
                                MediaScannerConnection.scanFile(NetworkApplication.instance, new String[]{location}, null, new MediaScanListener(manager, 0));
                            }
                        } else {
                            finished.position = 3;
                            manager.runOnActivity(finished, -1);
                        }
                    }
                }
                return;
        }
    }

    /**
     * The picker job uses this constructor to make the kind-3 worker, passing the DownloadService
     * as payload.
     */
    public MediaScanThread(Object payload, int kind) {
        super();
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Shortcut for kind 1, the request job, with the URL as payload.
     */
    public MediaScanThread(String url) {
        super();
        this.kind = 1;
        this.payload = url;
    }
}
