/*
 * Callback with one method for a TrackedRequest result and one for an Exception.
 */
package app.media3;

public interface PlayerCallback {
    void onResult(TrackedRequest result);
    void onError(Exception error);
}
