package app.text;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Gives the executor that background probes run on. */
public final class DispatcherProvider {
    public final Executor executor;

    public DispatcherProvider() {
        this(Executors.newSingleThreadExecutor());
    }

    public DispatcherProvider(Executor executor) {
        this.executor = executor;
    }
}
