package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

/** Queues input buffers to a codec from its own thread; the first failure is kept for the caller. */
public final class ek1 {
    /** Entries for reuse. */
    public static final ArrayDeque p = new ArrayDeque();
    /** Guards secure queueing, which is not thread-safe on some devices. */
    public static final Object q = new Object();

    /** Opened when the queue has been flushed. */
    public static final class Condition {
        private boolean open;

        public final synchronized void d() {
            open = true;
            notifyAll();
        }

        public final synchronized void block() throws InterruptedException {
            while (!open) {
                wait();
            }
        }

        public final synchronized void close() {
            open = false;
        }
    }

    public final MediaCodec a;
    public final AtomicReference<RuntimeException> d = new AtomicReference<>();
    public final Condition n = new Condition();

    public ek1(MediaCodec codec) {
        this.a = codec;
    }
}
