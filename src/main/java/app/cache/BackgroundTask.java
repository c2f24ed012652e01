/*
 * Holds the accepted client socket of a proxy connection, and in closeAll runs one request through
 * the connection's shared context before shutting everything down.
 */
package app.cache;

import app.content.AppUtils;

import java.net.Socket;

import proxy.ProxyConnection;
import proxy.ProxyContext;

public abstract class BackgroundTask {
    public final Socket socket;

    public BackgroundTask(Socket sock) {
        this.socket = sock;
    }

    // Opens the stream for the current request, serves it on the socket, then closes the streams and the socket
    public final void closeAll() {
        socket.getInetAddress().toString();
        // The cast requires every instance to be a ProxyConnection; any other subclass fails here
        // with a ClassCastException, before anything is opened.
        ProxyConnection connection = (ProxyConnection) this;
        ProxyContext ctx = connection.context;

        try {
            ctx.input = connection.openRemoteStream(ctx.currentRequest);
            connection.serveResponse(socket);
        } catch (Exception e) {
            AppUtils.logDebugTrace(e);
        } finally {
            // The context fields are nulled after closing so that a later pass over the same
            // context does not close them again.
            if (ctx.input != null) {
                try { ctx.input.close(); ctx.input = null; } catch (Exception ignore) {}
            }
            if (ctx.output != null) {
                try { ctx.output.close(); ctx.output = null; } catch (Exception ignore) {}
            }
        }
        // The socket is closed outside the first try, so it is closed even when opening or serving
        // the stream fails; errors from closing it are dropped.
        try {
            socket.close();
        } catch (Throwable ignore) {}
    }

    public long bytes;
}
