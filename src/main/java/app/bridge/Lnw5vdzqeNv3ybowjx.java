package app.bridge;

/**
 * Entry point of the app's native media library (loaded by NativeMediaBridge): cancels the native
 * session with the given id.
 */
public final class Lnw5vdzqeNv3ybowjx {
    private Lnw5vdzqeNv3ybowjx() {
    }

    public static native void vf712e5d27be63ddab23a030b385b2480(long sessionId);
}
