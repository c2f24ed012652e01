/*
 * Closes sockets and other closeables, doing nothing on null and swallowing any exception the
 * close throws.
 */
package app.net.util;

import java.io.Closeable;
import java.net.Socket;

/** Closing without caring about failures. */
public final class IoUtils {
    private IoUtils() {
    }

    public static void closeQuietly(Socket socket) {
        if (socket == null) {
            return;
        }
        // Catching Exception lets the caller carry on even when close fails.
        try {
            socket.close();
        } catch (Exception ignored) {
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
