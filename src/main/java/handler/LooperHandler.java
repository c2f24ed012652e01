package handler;

import android.os.Handler;
import android.os.Looper;

/** A handler on the looper thread that ResourceHelper.getLooper starts. */
public final class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }
}
