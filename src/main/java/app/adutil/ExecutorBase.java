package app.adutil;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The executor the ads code runs its background work on. */
public class ExecutorBase implements Executor {
    private final ExecutorService service = Executors.newCachedThreadPool();

    @Override
    public void execute(Runnable command) {
        service.execute(command);
    }
}
