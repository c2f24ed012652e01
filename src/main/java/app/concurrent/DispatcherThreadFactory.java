/*
 * Names each new thread with a counter that starts at 0 and is kept for the life of the factory.
 */
package app.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates the background threads of a ThreadDispatcher, numbered in creation order.
 */
public final class DispatcherThreadFactory implements ThreadFactory {
    public final ThreadDispatcher dispatcher;
    /**
     * Because the counter is atomic, threads created concurrently never share a number.
     */
    public final AtomicInteger threadId = new AtomicInteger(0);

    public DispatcherThreadFactory(ThreadDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // getAndIncrement returns the value before the increment, so the first thread gets suffix
        // 0.
        thread.setName("arch_disk_io_" + threadId.getAndIncrement());
        return thread;
    }
}
