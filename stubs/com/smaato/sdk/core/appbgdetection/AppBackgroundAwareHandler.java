// Stand-in for the Smaato SDK (com.smaato.android.sdk): AppBackgroundAwareHandler.
package com.smaato.sdk.core.appbgdetection;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/** Runs jobs on its handler's thread, held back while the app is in the background. */
public class AppBackgroundAwareHandler {
    public final Handler handler;
    private final List<Runnable> held = new ArrayList<>();
    private boolean paused;

    public AppBackgroundAwareHandler(Handler handler) {
        this.handler = handler;
    }

    public synchronized void pauseAction() {
        paused = true;
    }

    public synchronized void unpauseAction() {
        paused = false;
        for (Runnable job : held) {
            handler.post(job);
        }
        held.clear();
    }

    /** Posts the job, or holds it until unpauseAction() while paused. */
    public static void a(AppBackgroundAwareHandler self, Runnable job) {
        synchronized (self) {
            if (self.paused) {
                self.held.add(job);
                return;
            }
        }
        self.handler.post(job);
    }
}
