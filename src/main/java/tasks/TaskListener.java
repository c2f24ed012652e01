package tasks;

import android.os.Handler;

/** Translates text; the result or the failure goes to the callback as a message. */
public interface TaskListener {
    void translate(Handler.Callback callback, String text);
}
