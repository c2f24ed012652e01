package stream;

import io.timeout.TimeoutWatchdog;

/**
 * Watchdog for a stream; when it fires, the stream it guards is closed so a blocked read or write
 * returns.
 */
public class StreamWatchdog extends TimeoutWatchdog {
    public final java.io.Closeable stream;

    public StreamWatchdog(java.io.Closeable stream) {
        this.stream = stream;
    }

    @Override
    public void onTimeout() {
        try {
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
