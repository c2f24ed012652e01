/*
 * Completes a future by hand and hands its outcome to waiters and listeners. i, j, cancel and the
 * listener that k registers all go through complete, so only the first of them takes effect; later
 * calls return false. Blocked get calls wake through notifyAll, and listeners queued by
 * addListener run once, after the lock is released.
 */
package j2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future that is completed by hand: i sets its value, j its failure, k makes it follow another
 * future. a holds the outcome once done (a b_2 when cancelled); listeners run when it completes.
 */
public final class k_2 implements z7.a_2 {
    /**
     * Volatile so that callers such as s_2 can read b_2 without taking the lock.
     */
    public volatile Object a;
    private boolean done;
    private final List<Runnable> listeners = new ArrayList<>();

    /** The failure of a future, kept in a. */
    private static final class Failure {
        final Throwable cause;

        Failure(Throwable cause) {
            this.cause = cause;
        }
    }

    /** Completes with value; false if already done. */
    public boolean i(Object value) {
        return complete(value);
    }

    /** Completes with a failure; false if already done. */
    public boolean j(Throwable error) {
        return complete(new Failure(error));
    }

    /** Completes with the outcome of future when it completes; false if already done. */
    public boolean k(z7.a_2 future) {
        synchronized (this) {
            if (done) {
                // A future that is already cancelled passes the cancellation on to future, with
                // the same interrupt flag.
                if (a instanceof b_2) {
                    future.cancel(((b_2) a).a);
                }
                return false;
            }
        }
        // The listener runs on the completing thread and copies the outcome: cancellation becomes
        // b_2(false, null), and an ExecutionException is unwrapped to its cause, so a failure is
        // not wrapped twice.
        future.addListener(() -> {
            if (future.isCancelled()) {
                complete(new b_2(false, null));
                return;
            }
            try {
                complete(future.get());
            } catch (ExecutionException e) {
                complete(new Failure(e.getCause()));
            } catch (Throwable t) {
                complete(new Failure(t));
            }
        }, Runnable::run);
        return true;
    }

    private boolean complete(Object outcome) {
        List<Runnable> toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            a = outcome;
            done = true;
            notifyAll();
            // Listeners are copied and cleared under the lock, then run outside it, so listener
            // code never holds this future's monitor and each listener runs once.
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // The wrapper sends the listener to executor; if the future is already done, it is
        // dispatched at once on the caller's thread.
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(new b_2(mayInterruptIfRunning, new CancellationException("Future.cancel() was called.")));
    }

    @Override
    public synchronized boolean isCancelled() {
        return a instanceof b_2;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        return outcome();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // For example, a 2-second timeout gives end = now + 2,000,000,000 ns; each wake-up
        // recomputes what is left, so a spurious wake-up cannot extend the total wait.
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return outcome();
    }

    private Object outcome() throws ExecutionException {
        Object value = a;
        // Cancellation throws CancellationException carrying the stored cause, a Failure throws
        // ExecutionException, and any other value, including null, is returned.
        if (value instanceof b_2) {
            CancellationException e = new CancellationException("Task was cancelled.");
            e.initCause(((b_2) value).b);
            throw e;
        }
        if (value instanceof Failure) {
            throw new ExecutionException(((Failure) value).cause);
        }
        return value;
    }
}
