package handlers;

/**
 * Context element that receives exceptions no one else caught.
 */
public interface CoroutineExceptionHandler {
}
