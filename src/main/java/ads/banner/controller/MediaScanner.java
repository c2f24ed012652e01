package ads.banner.controller;

import android.media.MediaMetadataRetriever;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import app.progress.ProgressController;

/** Finds the audio files on the device's shared storage by walking its folders, and reads durations. */
public final class MediaScanner {

    /** The paths of all audio files under the shared storage; the progress shows how many were found. */
    public final String[] scanFiles(ProgressController progress) {
        ArrayList found = new ArrayList();
        ArrayList unreadable = new ArrayList();
        File root = Environment.getExternalStorageDirectory();
        if (root != null && root.isDirectory()) {
            app.media3.MediaScanner.collectFiles(root, found, unreadable);
        }
        if (progress != null) {
            progress.showMessage(found.size(), root == null ? null : root.getPath());
        }
        return (String[]) found.toArray(new String[0]);
    }

    /** The length of the file in ms, or 0 when it can't be read. */
    public final long readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0L : Long.parseLong(value);
        } catch (Exception e) {
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
