package k1;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.audio.recognition.ui.screen.page.DownloadService;
import app.audio.recognition.ui.screen.page.FilePickerActivity;
import app.audio3.PlaybackManager;
import app.cache.DispatchRunnable;
import app.cache.ServiceBinder;
import app.player.ui2.SyncController;
import app.signature.MediaScanThread;

/**
 * Connection to the transfer service. Type 3: the owner is the PlaybackManager; once bound it
 * keeps the service, starts the service's worker if none is running and has the file picker list
 * the queue. Type 2: the owner is the SyncController, which keeps the bound backup service.
 */
public final class Dispatcher implements ServiceConnection {
    public final int type;
    public final Object owner;

    public Dispatcher(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        if (type == 2) {
            ((SyncController) this.owner).service = ((backup.service.ServiceBinder) binder).service;
            return;
        }
        PlaybackManager manager = (PlaybackManager) this.owner;
        DownloadService service = ((ServiceBinder) binder).service;
        manager.callback = service;
        if (service.controller == null) {
            service.controller = new MediaScanThread(service, 3);
            service.controller.start();
        }
        // The picker that queued the files lists them, as when the service was bound already.
        FilePickerActivity activity = manager.activity;
        if (activity != null && !activity.isFinishing()) {
            activity.onTransferQueued();
            activity.runOnUiThread(new DispatchRunnable(activity, 0));
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        if (type == 2) {
            ((SyncController) this.owner).service = null;
            return;
        }
        ((PlaybackManager) this.owner).callback = null;
    }
}
