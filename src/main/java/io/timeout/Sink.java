package io.timeout;

import java.io.IOException;

/**
 * Receives bytes taken from a Buffer.
 */
public interface Sink {
    /** Removes byteCount bytes from source and writes them. */
    void write(Buffer source, long byteCount);

    void flush() throws IOException;

    void close();

    Timeout timeout();
}
