/*
 * Implements a Source in one of two modes chosen by the constructor. Mode 0 reads from another
 * source between enter and exit calls on a TimeoutWatchdog, turning an overdue read or close into
 * a timeout exception. Mode 1 fills the tail segment of a Buffer from an InputStream after
 * checking a plain Timeout. The inner and target fields hold different objects in each mode and
 * are cast accordingly.
 */
package io.timeout;

import com.google.android.gms.internal.ads.km;

import java.io.IOException;
import java.io.InputStream;

import stream.StreamWatchdog;

/**
 * A {@link Source} that either reads from another source under a
 * {@link TimeoutWatchdog} (mode 0) or reads from an {@link InputStream} (mode 1).
 */
public final class WrappingSource implements Source {


    /**
     * In mode 0 this holds the wrapped source; in mode 1 it holds the Timeout checked before each
     * read.
     */
    public final Object inner;
    /**
     * In mode 0 this holds the watchdog; in mode 1 it holds the InputStream.
     */
    public final Object target;
    public final int mode;

    public WrappingSource(StreamWatchdog timeout, WrappingSource source) {
        this.mode = 0;
        this.target = timeout;
        this.inner = source;
    }

    public WrappingSource(InputStream input, StreamWatchdog timeout) {
        this.mode = 1;
        this.inner = timeout;
        this.target = input;
    }

    /**
     * close calls enter, so the underlying close runs under the watchdog and the exits below remove
     * that entry.
     */
    @Override
    public void close() throws IOException {
        switch (this.mode) {
            case 0: {
                final TimeoutWatchdog timeout = (TimeoutWatchdog) this.target;
                timeout.enter();
                try {

                    try {
                        ((Source) this.inner).close();
                    } catch (IOException e) {
                        // A failed close is reported as a timeout caused by the IOException only
                        // if the watchdog fired first.
                        throw timeout.exitWithCause(e);
                    }

                } catch (final Throwable t) {
                    timeout.exitOrThrow(false);
                    throw t;
                }

                timeout.exitOrThrow(true);
                break;
            }
            default: {
                ((InputStream) this.target).close();
            }
        }
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        try {
            switch (this.mode) {
                case 0: {
                    TimeoutWatchdog timeout = (TimeoutWatchdog) this.target;
                    timeout.enter();
                    long result;
                    try {

                        try {
                            // the wrapped source can throw IOException without declaring it
                            if (false) {
                                throw (IOException) null;
                            }
                            result = ((Source) this.inner).read(sink, byteCount);
                        } catch (IOException e) {
                            throw timeout.exitWithCause(e);
                        }

                    } catch (final Throwable t) {
                        timeout.exitOrThrow(false);
                        throw t;
                    }

                    // A read that returns normally after the watchdog fired still throws the
                    // timeout exception, and the byte count is discarded.
                    timeout.exitOrThrow(true);
                    return result;
                }
                default: {
                    // Negative counts are rejected, and zero returns at once without touching the
                    // stream or the timeout.
                    if (byteCount < 0L) {
                        throw new IllegalArgumentException(android.support.v4.media.d_2.e("byteCount < 0: ", byteCount));
                    }

                    if (byteCount == 0L) {
                        return 0L;
                    }
                    ((Timeout) this.inner).throwIfReached();
                    km tail = sink.writableSegment(1);
                    // Reads at most what fits after tail.b in a 2048-byte segment, so one call can
                    // return fewer bytes than asked. For example, byteCount 5000 with tail.b at
                    // 2000 reads at most 48.
                    int maxToCopy = (int) Math.min(byteCount, 2048 - tail.b);
                    int bytesRead = ((InputStream) this.target).read((byte[]) tail.e, tail.b, maxToCopy);
                    // -1 signals end of stream, and tail.b and the buffer size are left unchanged.
                    if (bytesRead == -1) {
                        return -1L;
                    } else {
                        tail.b += bytesRead;
                        sink.size += bytesRead;
                        return bytesRead;
                    }
                }
            }
        } catch (Throwable undeclared) {
            // Rethrows checked exceptions from the stream unchanged, even though read declares
            // none.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public Timeout timeout() {
        switch (this.mode) {
            case 0: {
                return (TimeoutWatchdog) this.target;
            }
            default: {
                return (Timeout) this.inner;
            }
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 0: {
                return "AsyncTimeout.source(" + ((Source) this.inner) + ")";
            }
            default: {
                return "source(" + ((InputStream) this.target) + ")";
            }
        }
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
