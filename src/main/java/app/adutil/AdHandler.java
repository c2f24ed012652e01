package app.adutil;

import android.os.Handler;
import android.os.Looper;

/** Handler on the main thread for the ads code. */
public final class AdHandler extends Handler {
    public AdHandler() {
        super(Looper.getMainLooper());
    }
}
