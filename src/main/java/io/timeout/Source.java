package io.timeout;

import java.io.IOException;

/**
 * Supplies bytes into a Buffer.
 */
public interface Source {
    /** Reads up to byteCount bytes into sink; the count read, or -1 at the end. */
    long read(Buffer sink, long byteCount);

    void close() throws IOException;

    Timeout timeout();
}
