/*
 * Runs one of three background jobs chosen by taskType, and owner and sourcePath are cast
 * differently for each job. Types 0 and 1 release an AudioTrack; type 0 also flushes it and then
 * opens the owning AudioOutput's releaseCondition. Any other type exports the selected region of a
 * DetailActivity's waveform. That export waits for scrolling to stop, turns the selected seconds
 * into waveform frames, and writes the audio through MediaStore under scoped storage or to a plain
 * file otherwise. It retries once with a different extension on failure, then sets the activity
 * result and posts a follow-up task to the UI thread.
 */
package app.audio;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Environment;
import android.util.Pair;

import java.io.File;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import ads.banner.controller.AudioWaveform;
import ads.banner.controller.MainActivityBase;

import app.cache.MediaDatabase;
import app.content.AppUtils;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.diskcache.NativeLibraryLoader;
import app.feed.ads.DispatchTask;
import app.media.bluetooth.MediaTrack;
import app.player.ui.RingtoneSaveTask;
import app.trimmer.screen.detail.DetailActivity;
import config.AppConfig;
import media.MediaStoreWriter;
import util.nativestrings.NativeStrings;

/**
 * Background thread that either releases an AudioTrack or saves the trimmed sound clip.
 */
public final class ClipExportThread extends Thread {
    /**
     * An AudioOutput for type 0 and unused for type 1; for any other type, the DetailActivity
     * being exported from.
     */
    public final Object owner;
    /**
     * An AudioTrack for types 0 and 1; otherwise a CharSequence title that names the output file
     * and the saved track.
     */
    public final Object sourcePath;
    public final int taskType;

    public ClipExportThread(int taskType, Object owner, Object sourcePath) {
        this.taskType = taskType;
        this.owner = owner;
        this.sourcePath = sourcePath;
    }

    private void exportClip() {
        // Wait until any UI scrolling has ended.
        while (((DetailActivity) owner).scrolling) {
            try {
                // Polls every 100 ms. An interrupt is only printed, so the loop keeps waiting
                // until scrolling becomes false.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        ((DetailActivity) owner).soundData = DetailActivity.playback.getWaveform();

        double startTime = ((DetailActivity) owner).getStartSeconds();
        double endTime = ((DetailActivity) owner).getEndSeconds();
        // Converts seconds to waveform frames as seconds * sampleRate / zoomFactor, rounded by
        // adding 0.5 before truncation. For example, 2.0 s at 44100 Hz with a zoom factor of 1024
        // gives 86.13 + 0.5, so frame 86.
        int startFrame = (int) (1.0 * startTime * ((DetailActivity) owner).soundData.sampleRate / ((DetailActivity) owner).soundData.getZoomFactor() + 0.5);
        int endFrame = (int) (1.0 * endTime * ((DetailActivity) owner).soundData.sampleRate / ((DetailActivity) owner).soundData.getZoomFactor() + 0.5);
        // Clip length rounded to whole seconds; 2.0 s to 12.7 s gives 11. It later becomes the
        // date-modified argument in milliseconds, or the duration handed to the ringtone task.
        int startOffset = (int) (endTime - startTime + 0.5);

        String outputPath = ((DetailActivity) owner).buildOutputFile((CharSequence) this.sourcePath, ((DetailActivity) owner).fileExtension);
        // Without an output name, nothing is written and no result is set.
        if (outputPath == null) {
            return;
        }

        if (AppUtils.isScopedStorage()) {
            int displayLength = outputPath.lastIndexOf(NativeStrings.getInstance().decodeBytes(new byte[]{}));
            int lastIndex = outputPath.lastIndexOf(NativeStrings.getInstance().decodeInts(new int[]{}));
            // Splits the path at the last occurrence of each decoded marker. Everything before the
            // first becomes the display name, and everything from the second onward is the
            // trailing part passed to MediaStoreWriter.
            String displayName = outputPath.substring(0, displayLength);
            String longNameStr = outputPath.substring(lastIndex);

            long dateModified = TimeUnit.SECONDS.toMillis(startOffset);
            String mime = ((DetailActivity) owner).mimeTypeFor(outputPath);

            // Yields the inserted item's Uri together with a stream to write the audio into.
            Pair<Uri, OutputStream> files = MediaStoreWriter.openNewOutput(
                    displayName, longNameStr, dateModified, mime, ((DetailActivity) owner).outputType, false);

            boolean recordError = false;
            try {
                try {
                    AudioWaveform editor = ((DetailActivity) owner).soundData;
                    // Frames are scaled back by the zoom factor and divided by the sample rate to
                    // give start and end seconds. Frame 86 at zoom 1024 and 44100 Hz starts near
                    // 1.997 s, so the selected times snap to frame boundaries.
                    float startTimeFloat = startFrame;
                    startTimeFloat *= editor.getZoomFactor();
                    float endTimeFloat = endFrame - startFrame;
                    endTimeFloat *= editor.getZoomFactor();
                    editor.encodeAac(files.second, startTimeFloat / editor.sampleRate, (startTimeFloat + endTimeFloat)/editor.sampleRate);
                    // Reached only when encoding succeeded; on failure, the catch blocks close the
                    // stream and delete the Uri instead.
                    MediaStoreWriter.clearPending(files.first);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        files.second.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    MediaStoreWriter.deleteUri(files.first);
                    recordError = true;
                } catch (OutOfMemoryError e) {
                    recordError = true;
                    System.gc();
                    try {
                        files.second.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    MediaStoreWriter.deleteUri(files.first);
                }
            } finally {
                // Closes the stream again even after a catch block closed it; an exception from
                // this second close is only printed.
                try {
                    files.second.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (recordError) {
                // Retry with a different file extension.
                outputPath = ((DetailActivity) owner).buildOutputFile((CharSequence) this.sourcePath, NativeStrings.getInstance().decodeBytes(new byte[]{}));
                displayLength = outputPath.lastIndexOf(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString("")));
                lastIndex = outputPath.lastIndexOf(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString("")));
                displayName = outputPath.substring(0, displayLength);
                longNameStr = outputPath.substring(lastIndex);
                dateModified = TimeUnit.SECONDS.toMillis(startOffset);
                mime = ((DetailActivity) owner).mimeTypeFor(outputPath);
                files = MediaStoreWriter.openNewOutput(
                        displayName, longNameStr, dateModified, mime, ((DetailActivity) owner).outputType, false);

                try {
                    try {
                        AudioWaveform editor = ((DetailActivity) owner).soundData;
                        float startTimeFloat = startFrame;
                        startTimeFloat *= editor.getZoomFactor();
                        float endTimeFloat = endFrame - startFrame;
                        endTimeFloat *= editor.getZoomFactor();
                        editor.encodeAac(files.second, startTimeFloat / editor.sampleRate,
                                (startTimeFloat + endTimeFloat)/editor.sampleRate);
                        MediaStoreWriter.clearPending(files.first);
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            files.second.close();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        ((DetailActivity) owner).onSaveFailed();
                        MediaStoreWriter.deleteUri(files.first);
                    }
                } finally {
                    try {
                        files.second.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            AppUtils.logLong(((DetailActivity) owner).tag, NativeStrings.getInstance().decodeBytes(new byte[]{}));
            Uri insertedUri = files.first;
            final ContentResolver mContentResolver = NetworkApplication.instance.getContentResolver();
            // Reads back the inserted row's id, volume, relative path, display name and title to
            // build the track record.
            Cursor cursor2 = mContentResolver.query(
                    insertedUri,
                    new String[]{"", "relative_path", "volume_name", "_display_name", "title"},
                    null,
                    null,
                    null
            );

            AppUtils.logLong(((DetailActivity) owner).tag, NativeStrings.getInstance().decodeInts(new int[]{}) + cursor2.moveToFirst());
            ((DetailActivity) owner).setResult(1002);
            try {
                if (cursor2.moveToFirst()) {
                    long albumId = cursor2.getLong(cursor2.getColumnIndex(""));
                    String volumeName = cursor2.getString(cursor2.getColumnIndex("volume_name"));
                    String relativePath = cursor2.getString(cursor2.getColumnIndex("relative_path"));
                    String displayName2 = cursor2.getString(cursor2.getColumnIndex("_display_name"));
                    String name = cursor2.getString(cursor2.getColumnIndex("title"));
                    cursor2.close();
                    // Absolute path is built as storage root + relative path + display name. The
                    // root is the primary storage path when the volume is the primary one, else
                    // the prefix plus the volume name. The relative path gets a decoded prefix
                    // unless it already starts with the other decoded marker.
                    String fullName = "" +
                            (volumeName.equals(AppConfig.getInstance().primaryVolumeName)
                                    ? AppConfig.getInstance().primaryStoragePath
                                    : AppConfig.getInstance().storagePathPrefix + volumeName) +
                            (!relativePath.startsWith(NativeStrings.getInstance().decodeBytes(new byte[]{}))
                                    ? NativeStrings.getInstance().decodeInts(new int[]{}) + relativePath
                                    : relativePath) + displayName2;
                    MediaTrack track = new MediaTrack(name, fullName, albumId);
                    track.dateModified = dateModified;
                    track.displayName2 = ((CharSequence) this.sourcePath).toString();
                    // outputType values 1, 2 and 3 carry over as the track type; any other value
                    // becomes 0.
                    int rating;
                    if (((DetailActivity) owner).outputType == 3) {
                        rating = 3;
                    } else if (((DetailActivity) owner).outputType == 1) {
                        rating = 1;
                    } else if (((DetailActivity) owner).outputType == 2) {
                        rating = 2;
                    } else {
                        rating = 0;
                    }
                    track.type = rating;
                    AppUtils.logLong(((DetailActivity) owner).tag, NativeStrings.getInstance().decodeInts(new int[]{}));
                    try {
                        // Under scoped storage the track is added to the app library; otherwise it
                        // is upserted into MediaDatabase, but only if the native library loads.
                        // Failures are logged and do not stop the export.
                        if (AppUtils.isScopedStorage()) {
                            NetworkApplication.instance.library.addTrack(track);
                        } else if (NativeLibraryLoader.getInstance().loadLibrary(NativeLibraryLoader.lookupKeyThird)) {
                            MediaDatabase mediaDatabase = MediaDatabase.getInstance();
                            SQLiteDatabase sqLiteDatabase = mediaDatabase.getWritableDatabase();
                            mediaDatabase.upsertSong(sqLiteDatabase, track);
                            sqLiteDatabase.close();
                        }
                    } catch (Exception e) {
                        AppUtils.logDebugTrace(e);
                    }
                    AppUtils.logLong(((DetailActivity) owner).tag, NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[]{})));
                    // Tells playback the saved Uri and path, sets the result again with the track
                    // as a share extra, then posts DispatchTask 26 to the UI thread.
                    DetailActivity.playback.onFileSaved(insertedUri, outputPath);
                    Intent intent = new Intent();
                    intent.putExtra(MainActivityBase.shareExtraKey, track);
                    ((DetailActivity) owner).setResult(1002, intent);
                    AppUtils.logLong(((DetailActivity) owner).tag, NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[]{})));
                    ((DetailActivity) owner).runOnUiThread(new DispatchTask(this, 26));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // Creates the music directory, named by outputFileName under the primary storage path,
            // when it is missing; the result of mkdirs is ignored.
            File directory = new File(AppConfig.getInstance().primaryStoragePath +
                    NativeStrings.getInstance().decodeBytes(new byte[]{})
                    + Environment.DIRECTORY_MUSIC, ((DetailActivity) owner).outputFileName);
            if (!directory.exists()) {
                directory.mkdirs();
            }

            File outFile = new File(outputPath);
            boolean recordError = false;
            // The last argument is a frame count, not an end frame; frames 86 to 300 give 214.
            try {
                ((DetailActivity) owner).soundData.saveAacSegment(outFile, startFrame, endFrame - startFrame);
            } catch (Exception e) {
                // Either failure removes the partial file before the retry.
                if (outFile.exists()) {
                    outFile.delete();
                }
                recordError = true;
            } catch (OutOfMemoryError e) {
                System.gc();
                if (outFile.exists()) {
                    outFile.delete();
                }
                recordError = true;
            }
            // The retry writes through writeWavSegment with the same frame range. A null path
            // returns without setting any result.
            if (recordError) {
                // Retry with a different file extension.
                outputPath = ((DetailActivity) owner).buildOutputFile((CharSequence) this.sourcePath, NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString("")));
                if (outputPath == null) {
                    return;
                }
                File file2 = new File(outputPath);
                try {
                    ((DetailActivity) owner).soundData.writeWavSegment(file2, startFrame, endFrame - startFrame);
                } catch (Exception e) {
                    ((DetailActivity) owner).onSaveFailed();
                    /* if we failed to write, delete and move on */
                    if (file2.exists()) {
                        file2.delete();
                    }
                }
            }
            ((DetailActivity) owner).setResult(1002);
            final String outPathFinal = outputPath;
            final int durationFinal = startOffset;
            final CharSequence titleFinal = (CharSequence) this.sourcePath;
            ((DetailActivity) owner).runOnUiThread(new RingtoneSaveTask(this, titleFinal, outPathFinal, durationFinal));
        }
    }

    @Override
    public final void run() {
        // The type decides how sourcePath and owner are cast, so the constructor arguments must
        // match the chosen type.
        switch (taskType) {
            case 0:
                // The finally opens releaseCondition even if flush or release throws, so anything
                // waiting on that condition is released.
                try {
                    ((AudioTrack) sourcePath).flush();
                    ((AudioTrack) sourcePath).release();

                } finally {
                    ((AudioOutput) owner).releaseCondition.open();
                }
                break;
            case 1:
                ((AudioTrack) sourcePath).release();
                break;
            default:
                exportClip();
                break;
        }
    }
}
