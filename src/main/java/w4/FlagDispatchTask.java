package w4;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.cache.ConnectionListener;
import app.cache.ConnectivityReceiver;
import app.cache.NetworkChangeCallback;

/**
 * Tells the connection listeners of a ConnectivityReceiver about a change, on the thread that runs
 * it. Type 5: the network's address changed or not (flag), from a NetworkChangeCallback. Type 6:
 * the delayed report of a connectivity broadcast, flag saying whether a network is there.
 */
public final class FlagDispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public FlagDispatchTask(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5: {
                ConnectivityReceiver receiver = ((NetworkChangeCallback) this.target).receiver;
                boolean connected = NetworkApplication.isNetworkAvailable();
                for (Object listener : receiver.listeners) {
                    ((ConnectionListener) listener).onNetworkStateChanged(connected, this.flag);
                }
                return;
            }
            case 6: {
                ConnectivityReceiver receiver = (ConnectivityReceiver) this.target;
                for (Object listener : receiver.listeners) {
                    ((ConnectionListener) listener).onNetworkStateChanged(this.flag, true);
                }
                return;
            }
            default:
                return;
        }
    }
}
