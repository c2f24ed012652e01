package callbacks;

import android.os.Handler;

/** Handles the messages of a handler that was made with it. */
public interface HandlerCallback extends Handler.Callback {
}
