// Stand-in for the Smaato SDK (com.smaato.android.sdk): NetworkStateMonitor.
package com.smaato.sdk.core.network;

import java.util.ArrayList;
import java.util.List;

/** Watches the device's connectivity and tells its callbacks when it changes. */
public class NetworkStateMonitor {
    private final List<ConnectionStatusWatcher.Callback> callbacks = new ArrayList<>();

    public void addCallback(ConnectionStatusWatcher.Callback callback) {
        callbacks.add(callback);
    }

    /** Tells every callback the connection changed. */
    public static void c(NetworkStateMonitor monitor) {
        for (ConnectionStatusWatcher.Callback callback : new ArrayList<>(monitor.callbacks)) {
            callback.onConnectionStateChanged();
        }
    }
}
