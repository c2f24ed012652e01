package androidx.appcompat.app;

import app.base.BaseApplication;
import app.content.AppUtils;

/**
 * The application's handler for uncaught exceptions: the failure is logged, then passed to the
 * handler that was installed before this one.
 */
public final class v_2 implements Thread.UncaughtExceptionHandler {
    public final BaseApplication app;

    public v_2(BaseApplication app) {
        this.app = app;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        AppUtils.logException(throwable);
        Thread.UncaughtExceptionHandler previous = this.app.defaultHandler;
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
