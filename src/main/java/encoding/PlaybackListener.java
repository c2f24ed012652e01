package encoding;

import android.util.Log;

import app.bridge.NativeMediaBridge;
import app.callbacks2.Callback2;
import app.media3.PlayerCallback;
import app.media3.TrackedRequest;
import app.ui.SessionHandle;

/**
 * Runs native media commands (argument arrays) through NativeMediaBridge: at once on the caller's
 * thread (command(...).execute()), or on the bridge's executor with callbacks for the outcome and
 * for progress (executeAsync).
 */
public final class PlaybackListener {
    public final String[] arguments;

    public PlaybackListener(String[] arguments) {
        this.arguments = arguments;
    }

    public static PlaybackListener command(String[] arguments) {
        return new PlaybackListener(arguments);
    }

    /** Runs the command and waits for it; the native return code, or null when it did not run. */
    public SessionHandle execute() {
        TrackedRequest session = new TrackedRequest(arguments, null, null);
        NativeMediaBridge.runRequest(session);
        return (SessionHandle) session.owner;
    }

    /** Starts the command on the bridge's executor; callback hears the outcome, statsCallback the progress. */
    public static TrackedRequest executeAsync(String[] arguments, PlayerCallback callback, Callback2 statsCallback) {
        TrackedRequest session = new TrackedRequest(arguments, callback, statsCallback);
        NativeMediaBridge.executor.submit(() -> {
            NativeMediaBridge.runRequest(session);
            if (callback != null) {
                try {
                    callback.onResult(session);
                } catch (Exception e) {
                    Log.e(NativeMediaBridge.TAG, "Exception in the completion callback", e);
                }
            }
        });
        return session;
    }
}
