package app.base;

import app.media3.AppSettings;

/**
 * Start-up steps that BaseApplication.onCreate runs on their own threads. Step 0 loads the stored
 * settings, so the first screen finds them in memory; step 1 runs last and marks start-up as
 * complete.
 */
public final class StartupTask implements Runnable {
    public final BaseApplication app;
    public final int action;

    public StartupTask(BaseApplication app, int action) {
        this.app = app;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                AppSettings.getInstance();
                return;
            default:
                this.app.started = true;
                return;
        }
    }
}
