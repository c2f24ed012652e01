package app.net.pool;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.feed.ads.DispatchTask;
import app.net.connection.PooledConnection;

/**
 * Keeps idle connections for reuse: at most maxIdleConnections, each for at most the keep-alive
 * time. A cleanup job runs while the pool holds connections.
 */
public final class SocketPool {
    private static final Executor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>());

    public final int maxIdleConnections;
    public final long keepAliveNanos;
    public final ArrayDeque<PooledConnection> connections = new ArrayDeque<>();
    public boolean cleanupRunning;

    public SocketPool(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        this.maxIdleConnections = maxIdleConnections;
        this.keepAliveNanos = timeUnit.toNanos(keepAliveDuration);
    }

    /** Adds the connection and starts the cleanup job if it is not running. */
    public synchronized void put(PooledConnection connection) {
        if (!cleanupRunning) {
            cleanupRunning = true;
            executor.execute(new DispatchTask(this, 10));
        }
        connections.add(connection);
    }

    /** How many calls still use the connection; leaked calls are dropped and mark it idle. */
    public int countAllocations(PooledConnection connection, long now) {
        Iterator<Reference<Object>> references = connection.allocations.iterator();
        while (references.hasNext()) {
            if (references.next().get() == null) {
                references.remove();
                if (connection.allocations.isEmpty()) {
                    connection.idleAtNanos = now - keepAliveNanos;
                    return 0;
                }
            }
        }
        return connection.allocations.size();
    }
}
