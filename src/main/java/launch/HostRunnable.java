package launch;

import android.os.Handler;
import android.os.Message;

import app.player.ui2.SyncController;

import settings.MainController;

/**
 * Run on its own thread once the library has handed its playlists to the sync host: waits while
 * the host is busy, then tells the callback on the main thread (message what = kind).
 */
public final class HostRunnable implements Runnable {
    public final SyncController host;
    public final MainController controller;
    public final Handler.Callback callback;
    public final int kind;

    public HostRunnable(SyncController host, MainController controller, Handler.Callback callback, int kind) {
        this.host = host;
        this.controller = controller;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (host.lock) {
            Message message = Message.obtain();
            message.what = kind;
            controller.deliver(callback, message);
        }
    }
}
