package executors;

import java.util.concurrent.Executor;

/** The executor background work runs on. */
public final class ExecutorProvider {
    public final Executor executor;

    public ExecutorProvider(Executor executor) {
        this.executor = executor;
    }
}
