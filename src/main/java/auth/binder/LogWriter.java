package auth.binder;

/**
 * The auth manager service interface, as seen by its proxy and its stub.
 */
public interface LogWriter {
}
