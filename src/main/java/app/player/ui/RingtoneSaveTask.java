/*
 * Finishes saving a clip exported by ClipExportThread. Output files of 512 bytes or less are
 * rejected with a message dialog. Otherwise the file is registered with MediaStore, recorded as a
 * MediaTrack in the app library or database, and reported by Uri and path to the shared playback
 * holder. The track is then returned to the caller as the activity result. The steps after the
 * MediaStore insert run even when that insert fails, using a null Uri.
 */
package app.player.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.trimmer.screen.detail.DetailActivity;
import ads.banner.controller.MainActivityBase;

import app.audio.ClipExportThread;

import app.content.AppUtils;

import app.cache.MediaDatabase;

import dynamite.loader.MediaFileManager;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.overlay.OverlayDialog;

import player.PlaybackHolder;

import app.diskcache.NativeLibraryLoader;

import app.media.bluetooth.MediaTrack;

import util.nativestrings.NativeStrings;

public final class RingtoneSaveTask implements Runnable {
    public final ClipExportThread recorder;
    public final CharSequence title;
    public final String filePath;
    public final int durationSeconds;

    @Override
    public final void run() {
        // recorder.owner must be the DetailActivity that started the export, and its outputType
        // drives the flags and types below.
        final DetailActivity owner = (DetailActivity) this.recorder.owner;
        File file = new File(this.filePath);
        long length = file.length();
        Uri uri = null;
        // A file of 512 bytes or fewer counts as a failed export. It is deleted, a non-cancellable
        // dialog is shown, and nothing is registered or returned as a result.
        if (length <= 512L) {
            file.delete();
            OverlayDialog overlayDialog = new OverlayDialog(owner);
            overlayDialog.setDescription(owner.getLocalizedString(2131886271) + NativeStrings.getInstance().decodeInts(new int[]{}));
            overlayDialog.setTitle(owner.getLocalizedString(2131886192));
            overlayDialog.setRightButton(owner.getLocalizedString(2131886387), null);
            overlayDialog.cancelable = false;
            owner.showDialog(overlayDialog);
            return;
        }
        String mimeTypeFor = owner.mimeTypeFor(this.filePath);
        // MediaStore's duration column is in milliseconds, so 30 seconds becomes 30000.
        long milliseconds = TimeUnit.SECONDS.toMillis(this.durationSeconds);
        ContentValues contentValues = new ContentValues();
        contentValues.put("_data", this.filePath);
        contentValues.put("title", title.toString());
        contentValues.put("_size", length);
        contentValues.put("mime_type", mimeTypeFor);
        contentValues.put("duration", milliseconds);
        // For outputType 0 to 3, exactly one of the four flags is true: 3 ringtone, 2
        // notification, 1 alarm, 0 music. Any other value leaves all four false.
        contentValues.put("is_ringtone", owner.outputType == 3);
        contentValues.put("is_notification", owner.outputType == 2);
        contentValues.put("is_alarm", owner.outputType == 1);
        contentValues.put("is_music", owner.outputType == 0);
        // An insert failure is logged and leaves uri null, and that null is still passed to
        // onFileSaved below.
        try {
            Uri uri2 = MediaStore.Audio.Media.getContentUriForPath(this.filePath);
            uri = NetworkApplication.instance.getContentResolver().insert(uri2, contentValues);
        }
        catch (Exception ex) {
            AppUtils.logDebugTrace(ex);
        }
        final long lastModified = file.lastModified();
        MediaFileManager.getInstance();
        // The track id is derived from the file's last-modified time and its path.
        final long makeId = MediaFileManager.generateId(lastModified, filePath);
        final MediaTrack track = new MediaTrack(title.toString(), filePath, makeId);
        track.duration = milliseconds;
        track.displayName = title.toString();
        int type;
        // outputType 1, 2 and 3 carry over as the track type, and any other value, such as 4,
        // becomes 0.
        if (owner.outputType == 3) {
            type = 3;
        }
        else if (owner.outputType == 1) {
            type = 1;
        }
        else if (owner.outputType == 2) {
            type = 2;
        }
        else {
            type = 0;
        }
        track.type = type;
        try {
            // When AppUtils.isQOrLater() is true, the track goes into the app library. Otherwise
            // it is upserted into MediaDatabase only if the native library loads, and the
            // connection is closed afterwards. A failure on either path is logged and doesn't stop
            // the result below.
            if (AppUtils.isQOrLater()) {
                NetworkApplication.instance.library.addTrack(track);
            }
            else if (NativeLibraryLoader.getInstance().loadLibrary(NativeLibraryLoader.lookupKeyThird)) {
                final MediaDatabase instance = MediaDatabase.getInstance();
                final SQLiteDatabase writableDatabase = instance.getWritableDatabase();
                instance.upsertSong(writableDatabase, track);
                writableDatabase.close();
            }
        }
        catch (Exception ex2) {
            AppUtils.logDebugTrace(ex2);
        }
        final PlaybackHolder sharedPlayback = DetailActivity.playback;
        sharedPlayback.onFileSaved(uri, filePath);
        Intent data = new Intent();
        data.putExtra(MainActivityBase.shareExtraKey, track);
        // Result code 1002 carries the new track back to the caller under
        // MainActivityBase.shareExtraKey.
        owner.setResult(1002, data);
        owner.hideProgress();
        // After the progress indicator is hidden, the save dialog is shown only if the activity
        // reports unsaved changes.
        if (owner.hasUnsavedChanges()) {
            owner.showSaveDialog();
        }
    }

    public RingtoneSaveTask(final ClipExportThread recorder, final CharSequence title, final String filePath, final int durationSeconds) {
        this.recorder = recorder;
        this.title = title;
        this.filePath = filePath;
        this.durationSeconds = durationSeconds;
    }
}
