/*
 * Shared no-op handle: dispose does nothing and childCancelled always returns false, so a child's
 * cancellation is never taken over.
 */
package app.selnolin;

public final class NonDisposableHandle implements DisposableHandle, ChildCancellationHandle {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public final boolean childCancelled(Throwable cause) {
        return false;
    }

    @Override
    public final void dispose() {
        // No impl
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
