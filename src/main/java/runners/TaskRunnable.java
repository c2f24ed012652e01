/*
 * Runs one Callable and completes a task with it: if the token already reports cancellation, the
 * source is cancelled and the work is skipped; otherwise the work's return value, or the exception
 * it throws, completes the result.
 */
package runners;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

/** Runs queued work unless it was cancelled, and puts its result or failure into the result task. */
public final class TaskRunnable implements Runnable {
    public final Object owner;
    public final CancellationToken token;
    public final CancellationTokenSource source;
    public final Callable work;
    public final TaskCompletionSource result;
    public final int kind;
    public final int flags;

    public TaskRunnable(Object owner, CancellationToken token, CancellationTokenSource source, Callable work,
                        TaskCompletionSource result, int kind, int flags) {
        this.owner = owner;
        this.token = token;
        this.source = source;
        this.work = work;
        this.result = result;
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public void run() {
        // Checked before the work starts, so a cancelled job never calls work, and this method
        // leaves result untouched.
        if (token.isCancellationRequested()) {
            source.cancel();
            return;
        }
        try {
            // The trySet calls return false instead of throwing when result was already completed
            // elsewhere.
            result.trySetResult(work.call());
        } catch (Exception e) {
            result.trySetException(e);
        }
    }
}
