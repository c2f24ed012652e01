package app.tasks;

import android.net.Uri;
import android.os.Bundle;

/** A browser session channel: the callback that its messages are handed to. */
public final class AppLog {
    public final Callback callback;

    public AppLog(Callback callback) {
        this.callback = callback;
    }

    /** Receives what the browser session reports. */
    public interface Callback {
        void extraCallback(String name, Bundle extras);

        void onPostMessage(String message, Bundle extras);

        void onMessageChannelReady(Bundle extras);

        void onRelationshipValidationResult(int relation, Uri origin, boolean result, Bundle extras);
    }
}
