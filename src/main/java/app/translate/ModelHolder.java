package app.translate;

import android.util.Log;

import com.google.android.gms.tasks.Task;

/** Keeps the load of one model, so that every request for it waits on the same task. */
public final class ModelHolder {
    public static final Logger LOG = new Logger("ModelHolder");

    public final ModelLoader loader;
    public final Settings config;
    public Task loadTask;

    public ModelHolder(ModelLoader loader, Settings config) {
        this.loader = loader;
        this.config = config;
    }

    /** How model loads are timed. */
    public static final class Settings {
        /** Delay before the first load starts, in seconds. */
        public final double delaySeconds;

        public Settings(double delaySeconds) {
            this.delaySeconds = delaySeconds;
        }
    }

    public static final class Logger {
        public final String tag;

        public Logger(String tag) {
            this.tag = tag;
        }

        public void debug(String message) {
            Log.d(tag, message);
        }
    }
}
