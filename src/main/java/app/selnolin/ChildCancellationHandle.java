package app.selnolin;

/**
 * The link from a child job to its parent.
 */
public interface ChildCancellationHandle {
    /** Tells the parent that the child was cancelled with cause; true if the parent handles it. */
    boolean childCancelled(Throwable cause);
}
