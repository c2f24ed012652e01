package settings;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Delivers messages to callbacks on the main thread. */
public final class MainController {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void deliver(Handler.Callback callback, Message message) {
        handler.post(() -> callback.handleMessage(message));
    }
}
