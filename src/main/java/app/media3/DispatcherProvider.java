package app.media3;

/**
 * A native command session as NativeMediaBridge keeps it in its session map; the command sessions
 * (TrackedRequest) extend it.
 */
public abstract class DispatcherProvider {
}
