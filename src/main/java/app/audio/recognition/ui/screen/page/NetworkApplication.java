package app.audio.recognition.ui.screen.page;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.base.BaseApplication;
import app.cache.ConnectionListener;
import app.cache.ConnectivityReceiver;
import app.cache.PlayerController;
import app.cache.PrefetchScheduler;
import app.request.PendingRequest;
import app.settings.UserActionLauncher;
import app.state.AppState;

import settings.MainController;

/**
 * The program's Application class. BaseApplication does the start-up work (theme, handlers,
 * start-up threads); the library and the playback controller are attached by initialize once the
 * splash screen has the storage permission.
 */
public final class NetworkApplication extends BaseApplication {
    public static NetworkApplication instance;
    public static final String TAG = NetworkApplication.class.getSimpleName();

    public PlayerController playbackController;
    // The library view mode restored with the settings
    public final AppState state = new AppState();
    public ConnectivityReceiver networkMonitor;
    public PendingRequest pendingRequest;
    public UserActionLauncher userActionLauncher;
    public PrefetchScheduler prefetchScheduler;
    public MainController controller;
    public Object storageListener;
    public boolean loggedIn;
    public boolean showMore;
    /** A context held for the library's work; a new library starts without one. */
    public Context context;

    /** True when the active network reports internet capability. */
    public static boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /** Adds the listener to the network monitor, which is created on first use. */
    public final void registerCallback(ConnectionListener listener) {
        if (this.networkMonitor == null) {
            this.networkMonitor = new ConnectivityReceiver();
        }
        if (!this.networkMonitor.listeners.contains(listener)) {
            this.networkMonitor.listeners.add(listener);
        }
    }

    public final void unregisterCallback(ConnectionListener listener) {
        if (this.networkMonitor != null) {
            this.networkMonitor.listeners.remove(listener);
        }
    }

    public final void setStorageListener(Object storageListener) {
        this.storageListener = storageListener;
    }

    /** The session log that setSession appends to, sent along with feedback. */
    public final String getDiagnostics() {
        return this.logBuffer.toString();
    }
}
