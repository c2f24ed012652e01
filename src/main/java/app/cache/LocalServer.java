/*
 * Base for a local server: the constructor binds a listening socket and starts a background thread
 * that runs DispatchTask with this object and the arguments. stop is the matching teardown: it
 * clears running, closes the shared streams and then the server socket.
 */
package app.cache;

import app.content.AppUtils;
import app.task3.DispatchTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;

import util.nativestrings.NativeStrings;

public abstract class LocalServer {
    public final String label;
    public final ServerSocket serverSocket;
    public boolean running;
    public OutputStream output = null;
    public InputStream input = null;

    public LocalServer(String... args) throws IOException {
        label = NativeStrings.getInstance().decodeBytes(new byte[]{});
        running = true;
        // Port 0 lets the system choose a free port; the port it picked can be read back from
        // serverSocket.
        serverSocket = new ServerSocket(0);
        Thread th = new Thread(new DispatchTask(13, this, args));
        th.setPriority(Thread.MAX_PRIORITY);
        // args must hold at least one element; an empty array throws here, after the socket is
        // already bound.
        th.setName(args[0]);
        // As a daemon thread it does not keep the process alive once other threads end.
        th.setDaemon(true);
        th.start();
    }

    public final void stop() {
        try {
            running = false;
            if (input != null) {
                try {
                    input.close();
                    input = null;
                } catch (Exception ignore) {}
            }
            if (output != null) {
                try {
                    output.close();
                } catch (Exception ignore) {}
            }
            // Closing the server socket makes a thread blocked in accept on it fail with a
            // SocketException.
            serverSocket.close();
        } catch (Exception e) {
            AppUtils.logDebugTrace(e);
        }
    }
}
