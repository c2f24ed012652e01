package app.download;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.d_2;

import com.google.android.gms.internal.ads.nh1;

import app.content.AppUtils;
import app.content.EntryList;

import app.media3.Controller;
import app.media3.PendingFile;

import app.cache.MediaItem;
import app.cache.TaggedValue;

import app.settings.ImagePickerPanel;

import app.media.bluetooth.MediaTrack;

import app.task3.DispatchTask;

import app.stats.StatsReporter;

import cloud.zenvevia.CloudBackupManager;
import cloud.zenvevia.TransferResult;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.NativeStrings;

import app.player.ui2.SyncController;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CleanTask extends Controller {
    /**
     * Tag used for log output.
     */
    public final String logTag = NativeStrings.getInstance().decodeString("");
    public boolean ready = true;
    // Tracks selected for cleaning.
    public final EntryList entries = new EntryList();
    public final ArrayList<PendingFile> files = new ArrayList<>();
    public int count;
    /**
     * Total size in bytes of the scanned files.
     */
    public long totalSize;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public CleanTask(CloudBackupManager controller, SyncController sync) {
        super(controller, sync);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void applyState(boolean val) {
        AppUtils.logLong(logTag, NativeStrings.getInstance().decodeString("") + val);

        if (SyncController.INSTANCE.state != -1 && status.isPresent()) {
            if (!owner.isSignInFully()) return;
            if (val) {
                active = true;

                if (SyncController.INSTANCE.state == 1 || SyncController.INSTANCE.state == 2) {
                    // Make sure tracks exist.
                    if (NetworkApplication.instance.library != null && NetworkApplication.instance.library.tracks != null) {
                        entries.clear();

                        // Collect the tracks to clean.
                        for (Object item : NetworkApplication.instance.library.tracks) {
                            MediaTrack track = (MediaTrack) item;
                            if (client.isAllowed(track.type)) {
                                entries.add(track);
                            } else {
                                if (track.lastPlayedIndex != -1) {
                                    if (track.lastPlayedIndex == 2)
                                        track.lastPlayedIndex = 0;
                                    entries.add(track);
                                }
                            }
                        }

                        // Get files.
                        files.clear();
                        scanFiles(false);

                        if (entries.isEmpty()) {
                            SyncController.INSTANCE.state = -1;
                            status.saveCount(-1);
                        } else {
                            client.bindService(SyncController.INSTANCE.state);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports that the deletion process has failed.
     *
     * @param transferResult The transferResult why the deletion process has failed.
     * @param code           The code of the actual network requests.
     * @param stringResponse The exact content of the response if any.
     * @param timeout        A time value added to the report when there are no entries.
     */
    public final void reportFailure(TransferResult transferResult, int code, String stringResponse, long timeout) {
        final String prefix = NativeStrings.getInstance().decodeBytes(new byte[]{})
                + status.getVersion()
                + NativeStrings.getInstance().decodeString("")
                + SyncController.INSTANCE.state
                + NativeStrings.getInstance().decodeBytes(new byte[]{})
                + status.prefs.getInt(status.counterKey, -1)
                + NativeStrings.getInstance().decodeString("")
                + status.getStoredValue()
                + NativeStrings.getInstance().decodeString("")
                + transferResult.fileName
                + NativeStrings.getInstance().decodeInts(new int[]{})
                + transferResult.remoteId
                + NativeStrings.getInstance().decodeInts(new int[]{});
        final String summary;
        if (entries != null) {
            summary = entries.size() + NativeStrings.getInstance().decodeBytes(new byte[]{}) + totalSize;
        } else {
            final StringBuilder nullSummary = new StringBuilder("null");
            summary = nullSummary.append(nh1.n(d_2.s(NativeStrings.getInstance(), new int[]{}, nullSummary, code),
                    new int[]{}, nullSummary, stringResponse).decodeInts(new int[]{})).append(timeout).toString();
        }
        final String entry = prefix + summary;

        // Reset all properties and set to stopped.
        SyncController.INSTANCE.state = -1;
        status.saveCount(-1);
        active = false;
        step = 1;

        client.postEvent(transferResult.remoteId == null ? new TaggedValue(11, transferResult.size) : new TaggedValue(11, transferResult.remoteId));
        client.showToastNotification(transferResult.size, 2131886755, -1);

        // Report the entry for codes below 200 or skipped transfers.
        if (code < 200 || transferResult.skipped)
            new StatsReporter().log(120, entry);

        if (transferResult.fileName.equalsIgnoreCase(TransferResult.MESSAGE_TEXT_3))
            client.postEvent(new TaggedValue(3));
    }

    /**
     * Collects the stored files into the file list.
     *
     * @param fetch True if you want to calculate the entire size of the collected files.
     */
    public final void scanFiles(boolean fetch) {
        // Collect the files of each folder.
        final File droid = new File(NetworkApplication.instance.getFilesDir() + MediaItem.pathSeparator);
        final File[] subs = droid.listFiles();
        if (subs != null) {
            for (final File toScan : subs) {
                if (toScan.isDirectory()) {
                    final File[] fileList = toScan.listFiles();
                    if (fileList != null) {
                        for (File child : fileList) {
                            files.add(new PendingFile(child));
                            if (fetch) totalSize += child.length();
                        }
                    }
                }
            }
        }
        // Custom preview files might also exist.
        final File customPreview = new File(NetworkApplication.instance.getFilesDir(), ImagePickerPanel.PREVIEW_FILE_NAME);
        if (customPreview.exists()) {
            files.add(new PendingFile(customPreview));
            if (fetch) totalSize += customPreview.length();
        }
    }

    /**
     * Records the cleaning time and resets the task state.
     */
    public final void markCleaned() {
        // Reset some values before handling.
        final long fn = System.currentTimeMillis();
        status.prefs.edit().putLong(status.timeKey, fn).apply();
        active = false;
        SyncController.INSTANCE.state = -1;
        status.saveCount(-1);

        // Post event for external listeners.
        client.postEvent(new TaggedValue(6));
        entries.size();
        client.showNotification(2);

        SyncController.loadStates(NetworkApplication.instance.library.tracks);

        // Track report event.
        new StatsReporter().log(121, NativeStrings.getInstance().decodeString(""));
    }

    /**
     * Retries the task by running it again using a handler.
     *
     * @param transferResult The exact transferResult.
     */
    public final void scheduleRetry(TransferResult transferResult) {
        if (step < 4) {
            if (transferResult.fileName.equals(TransferResult.MESSAGE_TEXT_1)) {
                // Report whether automatic synchronization is enabled.
                final boolean enabled = client.prefs == null || client.prefs.prefs.getBoolean(client.prefs.autoSyncKey, true);
                client.postEvent(new TaggedValue(14, enabled ? 2131886614 : 2131886288));
            }

            // Only retry if a network connection is available.
            if (NetworkApplication.isNetworkAvailable()) {
                // Retry after a delay that grows with each attempt.
                new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask(25, this, transferResult), 1000 * step);
            }

            step++;
            active = false;
        } else {
            reportFailure(transferResult, 220, NativeStrings.getInstance().decodeString(""), 0L);
        }
    }

    /**
     * Gets the summary for the cleaning task.
     *
     * @return The description for this cleaning task.
     */
    public final String getSummary() {
        return count + NativeStrings.getInstance().decodeBytes(new byte[]{}) + entries.size();
    }
}
