/*
 * Executor that posts each command to a Handler on the main looper, so commands run later on the
 * main thread in the order posted.
 */
package runtime;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs work on the main thread. */
public final class MainDispatcherBase implements Executor {
    public static final MainDispatcherBase INSTANCE = new MainDispatcherBase();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainDispatcherBase() {
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
