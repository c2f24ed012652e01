package runtime;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

/** The executor that translators use when the caller gives none. */
public final class ExecutorHolder {
    public final Supplier<Executor> executorProvider;

    public ExecutorHolder(Supplier<Executor> executorProvider) {
        this.executorProvider = executorProvider;
    }
}
