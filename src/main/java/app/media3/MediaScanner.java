package app.media3;

import android.media.MediaScannerConnection;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.observer.ContentChangeObserver;
import app.permission.PermissionActivity;
import app.progress.ProgressController;

/**
 * A rescan of the device's music through the platform media scanner. The connection's client
 * (MediaScanCallback) gathers the paths to scan once connected and counts the scanned files;
 * while a pass runs, listener watches the media store, and a change seen meanwhile (scanning)
 * brings another pass.
 */
public final class MediaScanner {
    public final String tag = getClass().getSimpleName();
    public final PermissionActivity activity;
    public final AppSettings settings = AppSettings.getInstance();
    public final MediaScanCallback completedListener;
    public final MediaScannerConnection connection;
    /** Null lets the scanner take the type from the file. */
    public String mimeType;
    public String[] paths = new String[0];
    public ProgressController progress;
    public ContentChangeObserver listener;
    public ArrayList<String> scannedFiles;
    public int scanLimit;
    public int scanIndex;
    public boolean scanEnabled = true;
    public boolean scannedBefore;
    public boolean deepScan;
    public boolean ready;
    public boolean scanning;

    public MediaScanner(PermissionActivity activity, boolean deepScan) {
        this.activity = activity;
        this.deepScan = deepScan;
        this.completedListener = new MediaScanCallback(this);
        this.connection = new MediaScannerConnection(NetworkApplication.instance, this.completedListener);
    }

    /**
     * Adds the audio files under dir to found, walking sub-folders; folders that cannot be listed
     * go to unreadable.
     */
    public static void collectFiles(File dir, ArrayList found, ArrayList unreadable) {
        File[] children = dir.listFiles();
        if (children == null) {
            unreadable.add(dir.getPath());
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collectFiles(child, found, unreadable);
            } else {
                String type = URLConnection.guessContentTypeFromName(child.getName());
                if (type != null && type.startsWith("audio/")) {
                    found.add(child.getPath());
                }
            }
        }
    }

    /** Ends the pass: lets go of the scanner and the media store watch and refreshes the list. */
    public final void finish(android.net.Uri uri, String path) {
        if (this.listener != null) {
            NetworkApplication.instance.getContentResolver().unregisterContentObserver(this.listener);
            this.listener = null;
        }
        this.connection.disconnect();
        if (this.progress != null) {
            this.progress.dismiss();
            this.progress = null;
        }
        if (this.activity != null) {
            this.activity.runOnUiThread(new DeferredTask(this, 0));
        }
    }
}
