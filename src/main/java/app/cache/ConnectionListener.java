/*
 * Callback contract through which network and time events reach registered listeners.
 */
package app.cache;

public interface ConnectionListener {
    void onNetworkStateChanged(boolean connected, boolean ipChanged);

    int onTimeChanged(long millis);
}
