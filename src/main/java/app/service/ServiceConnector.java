package app.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.base.PlaybackController;
import app.cache.MediaItem;
import app.download.BinderHolder;
import app.media3.PlaybackCallback;
import upw3.h7l.i.cfymk.xc.x5ksg.MusicService;

/**
 * Connection to the music service. Type 1: the owner is the app's PlaybackController; once bound
 * it gets the service, hands the player screen that waited for it (weakRef) to the player, and
 * plays the track that was asked for while unbound.
 */
public final class ServiceConnector implements ServiceConnection {
    public final int type;
    public final Object owner;

    public ServiceConnector(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        PlaybackController controller = (PlaybackController) this.owner;
        MusicService service = ((BinderHolder) binder).service;
        controller.playerService = service;
        if (controller.weakRef != null) {
            Object screen = controller.weakRef.get();
            if (screen != null && service.playbackController != null && service.playbackController.player != null) {
                service.playbackController.player.setCallback((PlaybackCallback) screen);
            }
            controller.weakRef = null;
        }
        if (controller.pendingMode != -1) {
            service.setPlayMode(controller.pendingMode);
            controller.pendingMode = -1;
        }
        MediaItem pending = controller.pendingItem;
        if (pending != null) {
            controller.pendingItem = null;
            controller.switchTo(pending);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        ((PlaybackController) this.owner).playerService = null;
    }
}
