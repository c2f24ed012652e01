package app.selnolin;

/**
 * State of a job that has not completed yet.
 */
public interface CloseableCoroutine {
    boolean isActive();

    /** The list of handlers waiting on the job. */
    Object lastChild();
}
