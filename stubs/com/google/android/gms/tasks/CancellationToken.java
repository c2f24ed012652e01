// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks).
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

/** Says whether cancellation was requested of its CancellationTokenSource. */
public class CancellationToken {
    private final List<OnTokenCanceledListener> listeners = new ArrayList<>();
    private boolean requested;

    CancellationToken() {
    }

    public synchronized boolean isCancellationRequested() {
        return requested;
    }

    /**
     * Listeners run inline here, on the registering or cancelling thread; Play services runs them
     * on the main thread.
     */
    public CancellationToken onCanceledRequested(OnTokenCanceledListener listener) {
        boolean now;
        synchronized (this) {
            now = requested;
            if (!now) {
                listeners.add(listener);
            }
        }
        if (now) {
            listener.onCanceled();
        }
        return this;
    }

    void request() {
        List<OnTokenCanceledListener> toRun;
        synchronized (this) {
            if (requested) {
                return;
            }
            requested = true;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnTokenCanceledListener l : toRun) {
            l.onCanceled();
        }
    }
}
