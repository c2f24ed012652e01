package base;

import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Locale;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.settings2.PrefsStore;
import util.nativestrings.StringDecoder;

/**
 * What a request to the app's server says about the device (id, app version, country), kept per
 * key. It is ready (state 5) once filled; a task given while it is not ready runs when it is.
 */
public final class ConnectionSink {
    public static final String requestPrefix = StringDecoder.getInstance().decodeString("");
    public static final HashMap<String, ConnectionSink> sinks = new HashMap<>();

    public final String key;
    public String deviceId;
    public String appVersion;
    public String countryCode;
    public int state;
    public Runnable pendingTask;

    public ConnectionSink(String key) {
        this.key = key;
    }

    public static synchronized ConnectionSink forKey(String key) {
        ConnectionSink sink = sinks.get(key);
        if (sink == null) {
            sink = new ConnectionSink(key);
            sinks.put(key, sink);
            sink.load();
        }
        return sink;
    }

    /** Fills in the device's details, then runs a waiting task. */
    public final void load() {
        NetworkApplication app = NetworkApplication.instance;
        this.deviceId = PrefsStore.getInstance().deviceId;
        try {
            this.appVersion = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            this.appVersion = null;
        }
        this.countryCode = Locale.getDefault().getCountry();
        this.state = 5;
        Runnable task = this.pendingTask;
        if (task != null) {
            this.pendingTask = null;
            runTask(task);
        }
    }

    /** Runs a request off the UI thread. */
    public static void runTask(Runnable task) {
        new Thread(task).start();
    }
}
