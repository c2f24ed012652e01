package model;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs model work in order on one background thread. */
public final class ModelExecutor implements Executor {
    private final Executor executor = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
