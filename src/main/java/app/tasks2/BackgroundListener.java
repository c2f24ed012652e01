/*
 * Forwards app foreground and background events to the handler's inner handler as PauseResumeTask
 * instances. Entering the foreground sends action 0, which unpauses the handler, and entering the
 * background sends action 1, which pauses it.
 */
package app.tasks2;

import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.core.util.appbackground.AppBackgroundDetector;

public final class BackgroundListener implements AppBackgroundDetector.Listener {
    public final AppBackgroundAwareHandler handler;

    public BackgroundListener(AppBackgroundAwareHandler appBackgroundAwareHandler) {
        handler = appBackgroundAwareHandler;
    }

    @Override
    public void onAppEnteredInForeground() {
        Threads.ensureInvokedOnHandlerThread(handler.handler, new PauseResumeTask(this, 0));
    }

    @Override
    public void onAppEnteredInBackground() {
        Threads.ensureInvokedOnHandlerThread(handler.handler, new PauseResumeTask(this, 1));
    }
}
