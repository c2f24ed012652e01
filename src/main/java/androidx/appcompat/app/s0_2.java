/*
 * Relays a cancel from the caller's token: the token source that the queued work watches is
 * cancelled, then the pending result task fails with a CancellationException.
 */
package androidx.appcompat.app;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CancellationException;

/** Passes a cancel of the caller's token on to the queued work and fails its result. */
public final class s0_2 implements OnTokenCanceledListener {
    public final Object a;
    public final CancellationToken b;
    public final CancellationTokenSource c;
    public final TaskCompletionSource d;

    public s0_2(Object executor, CancellationToken token, CancellationTokenSource source, TaskCompletionSource result) {
        this.a = executor;
        this.b = token;
        this.c = source;
        this.d = result;
    }

    @Override
    public void onCanceled() {
        c.cancel();
        // trySetException leaves a task that already has a result or failure untouched, so a
        // translation that finished before the cancel keeps its value.
        d.trySetException(new CancellationException("Translation was cancelled"));
    }
}
