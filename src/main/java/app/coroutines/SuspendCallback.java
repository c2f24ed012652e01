package app.coroutines;

/**
 * A suspended computation waiting to be resumed.
 */
public interface SuspendCallback {
    /** The context this computation runs in. */
    JobContext getContext();

    /** Resumes the computation with result: a FailureResult for a failure, else the value. */
    void c(Object result);
}
