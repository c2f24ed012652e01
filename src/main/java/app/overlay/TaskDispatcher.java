/*
 * Runnable that carries one of twenty jobs, kinds 0 to 18 plus a default, with its two inputs held
 * in first and second. Each case casts those inputs to the types it needs, so the kind and the
 * argument types must match at construction. The jobs include showing an overlay dialog, reading a
 * file into a stats report, loading a local page into a web view, updating list selection visuals
 * and rebuilding a playlist's entries. Kind 11 builds the entry list, then posts a new kind 12
 * dispatcher through runOnUiThread, which hands that list to the activity's setupList.
 */
package app.overlay;


import com.player.app.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.v0_2;

import app.appsetid.MultiHandler;
import app.cache.ActivityCallbackDispatcher;
import app.cache.DispatchRunnable;
import app.cache.MediaItem;
import app.cache.TaggedValue;
import app.cache.ResultDialog;
import app.content.AppUtils;
import app.content.EntryList;
import app.content.MediaEntry;
import app.content.MusicLibrary;
import app.crypto.stream.BackgroundTask;
import app.download.CleanTask;
import app.list.BaseSelectionAdapter;
import app.list.ItemViewHolder;
import app.media3.DownloadNotifier;
import app.paging.PageAdapter;
import app.playlist.AnimationThread;
import app.stats.StatsReporter;
import app.task3.DispatchTask;
import app.util.PathParser;
import app.work.MultiTypeWrapper;

import audio.player.AudioTrackPlayer;
import storage.db.MediaRecordDatabase;
import util.nativestrings.NativeStrings;
import work.cache.AdRequestManager;

import collection.Collection2;
import app.data.Database;
import app.ui.ImageRef;
import app.packet.PacketContext;
import app.reflect.MethodInvoker;

import app.audio.recognition.ui.screen.page.DriveBackupManager;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.audio.recognition.ui.screen.page.RecognitionActivity;
import app.audio.recognition.ui.screen.page.ShazamTrackView;

import app.player.ui2.SyncController;
import app.player.ui2.BitmapFadeThread;
import app.player.ui2.PlaylistDetailActivity;
import app.player.PlayerActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * All three fields are final. A mismatch between kind and the argument types surfaces only as a
 * ClassCastException inside run.
 */
public final class TaskDispatcher implements Runnable {
    public final Object first;
    public final Object second;

    public final int kind;

    public TaskDispatcher(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                OverlayDialog overlayDialog = (OverlayDialog) this.first;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.second;
                AppUtils.logLong(overlayDialog.logTag, NativeStrings.getInstance().decodeString(""));
                // The root is attached with the caller's layout params before anything animates;
                // DeferredAction kind 0 later checks this same parent link before hiding the
                // overlay.
                overlayDialog.container.addView(overlayDialog.overlayRoot, layoutParams);
                overlayDialog.panel.startAnimation(overlayDialog.showScale);
                overlayDialog.overlayRoot.setVisibility(View.VISIBLE);
                overlayDialog.overlayRoot.startAnimation(overlayDialog.showFade);
                // The button panel gets its own fade only when showIcon is set and the panel is
                // currently visible; otherwise it appears together with the rest of the overlay.
                if (overlayDialog.showIcon && overlayDialog.findViewById(R.id.buttonPanel).getVisibility() == View.VISIBLE) {
                    overlayDialog.findViewById(R.id.buttonPanel).startAnimation(AppUtils.createFadeAnimation());
                }
                AppUtils.logLong(overlayDialog.logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
                return;
            case 1:
                File file = (File) this.first;
                String str = (String) this.second;
                StringBuilder sb = new StringBuilder();
                try {
                    // readLine strips line terminators and none are added back, so a file with the
                    // lines "ab" and "cd" is reported as "abcd".
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                    NativeStrings.getInstance().decodeString("");
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        sb.append(readLine);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    sb.append(NativeStrings.getInstance().decodeString(""));
                }
                // The report is built from the caller's string in second, then a decoded
                // separator, then the file text.
                new StatsReporter().log(6, android.support.v4.media.d_2.m(str).append(NativeStrings.getInstance().decodeBytes(new byte[]{})).append(sb).toString());
                return;
            case 2:
                ResultDialog resultDialog = (ResultDialog) this.first;
                File webFile = (File) this.second;
                // The file is turned into a file URI so the web view loads it from local storage.
                resultDialog.webView.loadUrl(Uri.fromFile(webFile).toString());
                return;
            case 3:
                // The audio samples in second go to the requester held by the dialog's host
                // activity, with an ActivityCallbackDispatcher of kind 2 passed along.
                v0_2 appDialog = (v0_2) this.first;
                short[] sArr = (short[]) this.second;
                ((RecognitionActivity) appDialog.b).shazamRequester.executeSamples(sArr, new ActivityCallbackDispatcher(appDialog, 2));
                return;
            case 4:
                DispatchTask dispatchTask = (DispatchTask) this.first;
                PacketContext packetContext = (PacketContext) this.second;
                ShazamTrackView searchController = (ShazamTrackView) dispatchTask.owner;
                // The progress indicator is hidden first, then the packet context's thumbnail and
                // full image are shown together.
                searchController.activity.hideProgress();
                searchController.artworkImage.setBitmaps(packetContext.thumbnail, packetContext.image);
                return;
            case 5:
                DriveBackupManager.dispatchSignInIntent((DriveBackupManager) this.first, (Intent) this.second);
                return;
            case 6:
                AnimationThread animationThread = (AnimationThread) this.first;
                Drawable drawable = (Drawable) this.second;
                // When the owner has no anchor view, the drawable is dropped and nothing changes.
                View view = animationThread.owner.anchorView;
                if (view != null) {
                    view.setBackground(drawable);
                    return;
                }
                return;
            case 7:
                MediaRecordDatabase.getInstance((NetworkApplication) this.first).refreshFileEntries((MediaItem) this.second);
                return;
            case 8:
                BaseSelectionAdapter baseSelectionAdapter = (BaseSelectionAdapter) this.first;
                ItemViewHolder itemViewHolder = (ItemViewHolder) this.second;
                // When no item is found for the holder's view, the holder is left untouched.
                MediaItem itemAt = baseSelectionAdapter.getItemAt(11101, itemViewHolder.itemView);
                if (itemAt != null) {
                    // Any running animation on the background is cleared before the state is
                    // reapplied, so a stale animation cannot override the new look.
                    itemViewHolder.backgroundView.clearAnimation();
                    boolean z = true;
                    // An item counts as selected only if the selection collection exists and
                    // contains it; a null collection means nothing is selected.
                    AbstractCollection abstractCollection = baseSelectionAdapter.selectedItems;
                    if (abstractCollection == null || !abstractCollection.contains(itemAt)) {
                        z = false;
                    }
                    if (z) {
                        // Selected rows are scaled from the adapter's normal scale to its selected
                        // scale. If the holder has a thumbnail, it is shown and tinted with the
                        // theme accent colour.
                        baseSelectionAdapter.animateScale(itemViewHolder.itemView, 50, baseSelectionAdapter.normalScale, baseSelectionAdapter.selectedScale, baseSelectionAdapter.normalScaleY, baseSelectionAdapter.selectedScaleY, baseSelectionAdapter.pivotX, baseSelectionAdapter.pivotY);
                        ImageView imageView = itemViewHolder.thumbnail;
                        if (imageView != null) {
                            imageView.setVisibility(View.VISIBLE);
                            itemViewHolder.thumbnail.setColorFilter(baseSelectionAdapter.presenter.theme.getAccentColor());
                            return;
                        }
                        return;
                    }
                    // Unselected rows lose the tag stored under itemBackgroundView, and their
                    // thumbnail, if there is one, is hidden.
                    itemViewHolder.itemView.setTag(R.id.itemBackgroundView, null);
                    ImageView imageView2 = itemViewHolder.thumbnail;
                    if (imageView2 != null) {
                        imageView2.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                return;
            case 9:
                CleanTask cleanTask = (CleanTask) this.first;
                ArrayList arrayList = (ArrayList) this.second;
                // Only the ids for which deleteTrackFromCloud returns null are removed from the
                // descKey map. A refresh is scheduled even when no id qualifies.
                ArrayList arrayList2 = new ArrayList();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    String str2 = (String) it.next();
                    if (cleanTask.owner.deleteTrackFromCloud(str2) == null) {
                        arrayList2.add(str2);
                    }
                }
                AdRequestManager adRequestManager = AdRequestManager.getInstance();
                Iterator it2 = arrayList2.iterator();
                while (it2.hasNext()) {
                    ((HashMap) adRequestManager.descKey).remove((String) it2.next());
                }
                adRequestManager.scheduleRefresh();
                return;
            case 10:
                AudioTrackPlayer audioTrackPlayer = (AudioTrackPlayer) this.first;
                String str3 = (String) this.second;
                Thread thread = audioTrackPlayer.playThread;
                // The report fires only when all of these hold: the play thread's name still
                // contains the given id, seekTarget is not -1, at least 4000 ms have passed since
                // that timestamp, and a callback is set. For example, a seekTarget of 10000
                // triggers at a current time of 14000 or later.
                if (thread != null && thread.getName().contains(str3) && audioTrackPlayer.seekTarget != -1 && System.currentTimeMillis() - audioTrackPlayer.seekTarget >= 4000 && audioTrackPlayer.callback4 != null) {
                    Message message = new Message();
                    message.obj = new Object[]{str3, NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeInts(new int[]{})) + audioTrackPlayer.log.toString()};
                    message.arg1 = 65477;
                    audioTrackPlayer.callback4.handleMessage(message);
                    // Clearing the callback after use makes the report fire at most once for each
                    // registered callback.
                    audioTrackPlayer.callback4 = null;
                    return;
                }
                return;
            case 11:
                PlaylistDetailActivity playlistDetailActivity = (PlaylistDetailActivity) this.first;
                Collection2 collection2 = (Collection2) this.second;
                String str4 = PlaylistDetailActivity.SCREEN_NAME;
                // The start time is kept so the rebuild's duration can be logged at the end.
                long currentTimeMillis = System.currentTimeMillis();
                // The invoker returns the collection's entries as path strings, and each one is
                // parsed below.
                ArrayList arrayList3 = (ArrayList) ((MethodInvoker) Database.getInstance().invoker).invoke(NativeStrings.getInstance().decodeBytes(new byte[]{}), new Class[]{Object.class}, new Object[]{collection2});
                EntryList entryList = new EntryList(arrayList3.size());
                Iterator it3 = arrayList3.iterator();
                while (it3.hasNext()) {
                    String str5 = (String) it3.next();
                    try {
                        MediaEntry parsePath = PathParser.parsePath(str5);
                        // A parsed entry with no source inherits the source of the collection
                        // currently shown by the activity.
                        if (parsePath.source == null) {
                            parsePath.source = ((Collection2) playlistDetailActivity.currentItem).source;
                        }
                        // When the collection's version differs from the database's current
                        // version, each entry takes the shown collection's default label.
                        if (collection2.version != Database.getInstance().getVersion()) {
                            parsePath.defaultLabel = ((Collection2) playlistDetailActivity.currentItem).defaultLabel;
                        }
                        entryList.add(parsePath);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                // Files are verified on the whole list before the list is copied into the
                // collection's entries array.
                MediaRecordDatabase.getInstance(NetworkApplication.instance).verifyFiles(entryList);
                collection2.entries = (MediaEntry[]) entryList.toArray(new MediaEntry[0]);
                // Take over the priorities of a running download of the same collection
                checkDownloads:
                {
                    // With downloads active, the loop looks for a task whose type and id both
                    // match the shown collection; if none matches, the block is left with nothing
                    // changed.
                    if (((DownloadNotifier) MultiHandler.getPrimary().payload).hasActiveTasks()) {
                        MultiHandler multiHandler = MultiHandler.getPrimary();
                        Collection2 current = (Collection2) playlistDetailActivity.currentItem;
                        Iterator it4 = ((DownloadNotifier) multiHandler.payload).taskManager.tasks.keySet().iterator();
                        MediaEntry task;
                        int type;
                        do {
                            if (!it4.hasNext()) {
                                break checkDownloads;
                            }
                            task = (MediaEntry) it4.next();
                            type = task.type;
                        } while (type != current.type || task.id != current.id);
                        // For types of 100 or more, priorities are copied entry by entry, but only
                        // when both arrays have the same length and the ids at each position
                        // agree. For lower types, the task's single priority is copied to the
                        // collection itself.
                        if (type >= 100) {
                            MediaEntry[] currentItems = current.entries;
                            MediaEntry[] taskItems = ((Collection2) task).entries;
                            if (currentItems.length == taskItems.length) {
                                for (int i = 0; i < currentItems.length; i++) {
                                    MediaEntry entry = currentItems[i];
                                    MediaEntry taskEntry = taskItems[i];
                                    if (entry.id == taskEntry.id) {
                                        entry.priority = taskEntry.priority;
                                    }
                                }
                            }
                        } else {
                            current.priority = task.priority;
                        }
                    }
                }
                // The scan stops at the first entry with priority 5, so the result is either 5 or
                // 0. For example, priorities [1, 5, 3] give 5, while [1, 3] or an empty array give
                // 0.
                MediaEntry[] items = collection2.entries;
                int length2 = items.length;
                int i3 = 0;
                int priority;
                while (true) {
                    if (i3 < length2) {
                        priority = items[i3].priority;
                        if (priority == 5) {
                            break;
                        } else {
                            i3++;
                        }
                    } else {
                        priority = 0;
                        break;
                    }
                }
                // The activity gets a DispatchTask of kind 28 on the UI thread only when no entry
                // has priority 5.
                if (priority == 0) {
                    playlistDetailActivity.runOnUiThread(new app.feed.ads.DispatchTask(playlistDetailActivity, 28));
                }
                // The elapsed milliseconds since the rebuild started are logged after a decoded
                // prefix.
                String str6 = NativeStrings.getInstance().decodeInts(new int[]{}) + (System.currentTimeMillis() - currentTimeMillis);
                AppUtils.logLong(playlistDetailActivity.className, str6);
                // The same entry list that filled collection2.entries is handed to kind 12 on the
                // UI thread.
                playlistDetailActivity.runOnUiThread(new TaskDispatcher(12, playlistDetailActivity, entryList));
                return;
            case 12:
                PlaylistDetailActivity playlistDetailActivity2 = (PlaylistDetailActivity) this.first;
                EntryList entryList2 = (EntryList) this.second;
                String str7 = PlaylistDetailActivity.SCREEN_NAME;
                playlistDetailActivity2.setupList(entryList2);
                return;
            case 13:
                SyncController syncController = (SyncController) this.first;
                syncController.activity.handleEvent((TaggedValue) this.second);
                return;
            case 14:
                PlayerActivity thumbnailActivity = (PlayerActivity) this.first;
                String str8 = (String) this.second;
                String str9 = PlayerActivity.TAG;
                try {
                    // Nothing happens if the activity is already finishing.
                    if (!thumbnailActivity.isFinishing()) {
                        ImageRef resolveFile = new ads.banner.controller.FileResolver().resolveFile(str8);
                        // The resolved file is used only if its code is positive and its path is
                        // longer than two characters. In that case a BackgroundTask of kind 4
                        // carries the id and the result; otherwise a DispatchTask of kind 29 runs
                        // on the UI thread.
                        if (resolveFile.code <= 0 || resolveFile.path == null || resolveFile.path.length() <= 2) {
                            thumbnailActivity.runOnUiThread(new app.feed.ads.DispatchTask(thumbnailActivity, 29));
                        } else {
                            thumbnailActivity.runOnUiThread(new BackgroundTask(thumbnailActivity, str8, resolveFile, 4));
                        }
                    }
                    return;
                } catch (Exception | OutOfMemoryError e3) {
                    AppUtils.logDebugTrace(e3);
                    return;
                }
            case 15:
                PlayerActivity thumbnailActivity2 = (PlayerActivity) this.first;
                short[] sArr2 = (short[]) this.second;
                String str10 = PlayerActivity.TAG;
                // A null or zero-length sample array leaves the waveform unchanged.
                if (sArr2 != null) {
                    if (sArr2.length > 0) {
                        thumbnailActivity2.waveform.drawArray(sArr2);
                        return;
                    }
                    return;
                }
                return;
            // The cover bitmap is set directly, without the animation that AnimationCallback's
            // default branch starts.
            case 16:
                ((BitmapFadeThread) this.first).activity.coverView.setImageBitmap((Bitmap) this.second);
                return;
            case 17:
                MultiTypeWrapper.logReferrer((MultiTypeWrapper) this.first, (StringBuilder) this.second);
                return;
            case 18:
                // The library is asked to query items for the adapter's source, and the adapter
                // itself is passed along.
                PageAdapter sourceAdapter = (PageAdapter) this.first;
                ((MusicLibrary) this.second).queryItems((MediaItem) sourceAdapter.source, sourceAdapter);
                return;
            default:
                PageAdapter pageAdapter = (PageAdapter) this.first;
                MediaItem fileRecord = (MediaItem) this.second;
                // The item is appended first, then listeners are notified. If the adapter has a
                // recyclerView, a DispatchRunnable of kind 12 is posted to it; otherwise the last
                // index is reported directly. For example, after the add a list of 3 items reports
                // an insertion at index 2.
                pageAdapter.items.add(fileRecord);
                View hostView = pageAdapter.recyclerView;
                if (hostView != null) {
                    hostView.post(new DispatchRunnable(pageAdapter, 12));
                    return;
                } else {
                    pageAdapter.notifyItemInserted(pageAdapter.items.size() - 1);
                    return;
                }
        }
    }
}
