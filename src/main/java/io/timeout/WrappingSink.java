/*
 * Implements a Sink in one of two modes chosen by the constructor. In mode 0, each write, flush
 * and close is passed to another sink between enter and exit calls on a TimeoutWatchdog, so an
 * operation that outlives its timeout surfaces as an exception. In mode 1, bytes are drained from
 * a segmented Buffer into an OutputStream, and a plain Timeout is checked before each segment. The
 * inner and target fields hold different objects in each mode, so every method casts them by mode.
 */
package io.timeout;

import com.google.android.gms.internal.ads.km;

import java.io.IOException;
import java.io.OutputStream;

import stream.StreamWatchdog;

/**
 * A {@link Sink} that either writes to another sink under a
 * {@link TimeoutWatchdog} (mode 0) or writes to an {@link OutputStream} (mode 1).
 */
public final class WrappingSink implements Sink {

    /**
     * In mode 0 this holds the wrapped sink; in mode 1 it holds the Timeout checked between
     * segments.
     */
    public final Object inner;
    /**
     * In mode 0 this holds the watchdog; in mode 1 it holds the OutputStream receiving bytes.
     */
    public final Object target;
    public final int mode;

    public WrappingSink(StreamWatchdog timeout, WrappingSink sink) {
        this.mode = 0;
        this.target = timeout;
        this.inner = sink;
    }


    public WrappingSink(OutputStream stream, StreamWatchdog timeout) {
        this.mode = 1;
        this.inner = timeout;
        this.target = stream;
    }

    @Override
    public void write(Buffer source, long byteCount) {
        try {
            switch (this.mode) {
                case 0: {
                    final TimeoutWatchdog timeout = (TimeoutWatchdog) this.target;
                    // Every path below calls cancelTimeout at least once. A second call on the
                    // failure path returns early because inQueue is already false.
                    timeout.enter();
                    try {

                        try {
                            // the wrapped sink can throw IOException without declaring it
                            if (false) {
                                throw (IOException) null;
                            }
                            ((Sink) this.inner).write(source, byteCount);
                        } catch (IOException e) {
                            // An IOException from the wrapped sink becomes a timeout exception
                            // caused by it if the watchdog had already fired; otherwise it is
                            // rethrown as is.
                            throw timeout.exitWithCause(e);
                        }

                    } catch (final Throwable t) {
                        // On any other failure the watchdog is still removed, and the original
                        // throwable is thrown rather than a timeout.
                        timeout.exitOrThrow(false);
                        throw t;
                    }

                    // A write that completed after the watchdog fired still throws the watchdog's
                    // timeout exception.
                    timeout.exitOrThrow(true);
                    break;
                }
                default: {
                    ActivityHost.checkRange(source.size, 0L, byteCount);
                    while (byteCount > 0L) {
                        ((Timeout) this.inner).throwIfReached();
                        km head = source.head;
                        // Each pass writes at most what the head segment holds, then advances
                        // head.a and the buffer size by the same count. A drained segment is
                        // unlinked and recycled. For example, byteCount 100 with 60 bytes in the
                        // head writes 60, then 40 from the next segment.
                        int toCopy = (int) Math.min(byteCount, head.b - head.a);
                        ((OutputStream) this.target).write((byte[]) head.e, head.a, toCopy);
                        head.a += toCopy;
                        byteCount -= toCopy;
                        source.size -= toCopy;
                        if (head.a == head.b) {
                            source.head = head.c();
                            SegmentPool.recycle(head);
                        }
                    }
                }
            }
        } catch (Throwable undeclared) {
            // Rethrows checked exceptions from the stream or the watchdog unchanged, even though
            // write declares none.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void flush() throws IOException {
        switch (this.mode) {
            case 0: {
                TimeoutWatchdog timeout = (TimeoutWatchdog) this.target;
                // Uses the same enter and exit bracket as write. flush declares IOException, so
                // the rethrow helper is not needed here.
                timeout.enter();
                try {
                    try {
                        ((Sink) this.inner).flush();
                    } catch (IOException e) {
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
                ((OutputStream) this.target).flush();
            }
        }
    }

    @Override
    public void close() {
        try {
            switch (this.mode) {
                case 0: {
                    final TimeoutWatchdog timeout = (TimeoutWatchdog) this.target;
                    timeout.enter();
                    try {

                        try {
                            // the wrapped sink can throw IOException without declaring it
                            if (false) {
                                throw (IOException) null;
                            }
                            ((Sink) this.inner).close();
                        } catch (IOException e) {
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
                    ((OutputStream) this.target).close();
                }
            }
        } catch (Throwable undeclared) {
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
                return "AsyncTimeout.sink(" + ((Sink) this.inner) + ")";
            }
            default: {
                return "sink(" + ((OutputStream) this.target) + ")";
            }
        }
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
