/*
 * Holds process-wide playback state in one lazily created instance: a pause flag, a current index,
 * a listener list, the current track, and the uris and paths of the loaded items. It also keeps
 * the activity and service it works with. runOnActivity posts work to the activity's UI thread and
 * does nothing while no activity is set.
 */
package app.audio3;

import android.net.Uri;

import app.callbacks.TaskRunnable;

import com.google.android.gms.internal.ads.ho1;

import java.util.concurrent.CopyOnWriteArrayList;

import k1.Dispatcher;

import app.audio.recognition.ui.screen.page.DownloadService;
import app.audio.recognition.ui.screen.page.FilePickerActivity;

import renletra.lead.media.CacheDownloader;

import app.norbevex.PendingAttachment;

public final class PlaybackManager {

    public static PlaybackManager instance = null;

    public boolean paused = false;
    public int index = 0;
    public final Dispatcher handler = new Dispatcher(this, 3);
    /**
     * Copy-on-write, so the list can be iterated while listeners are added or removed.
     */
    public CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public final CacheDownloader adLoader = ho1.g();

    public PendingAttachment currentTrack = null;

    public Uri[] uris;
    public String[] paths;

    public DownloadService callback;
    public FilePickerActivity activity;

    public static PlaybackManager getInstance() {
        if (instance == null) {
            instance = new PlaybackManager();
        }

        return instance;
    }


    public final void runOnActivity(PendingAttachment track, int flag) {
        if (activity != null) {
            activity.runOnUiThread(new TaskRunnable(this, track, flag, 15));
        }
    }


}
