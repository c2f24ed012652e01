// Stand-in for the Smaato SDK (com.smaato.android.sdk): ConnectionStatusWatcher.
package com.smaato.sdk.core.network;

/** Tells its callback when the network connection changes. */
public class ConnectionStatusWatcher {
    public interface Callback {
        void onConnectionStateChanged();
    }
}
