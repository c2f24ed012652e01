package app.coroutines;

/**
 * A suspended computation waiting to be resumed.
 */
public interface SuspendCallback {
}
