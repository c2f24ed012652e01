package com.smaato.sdk.core.ui;

import java.util.ArrayDeque;

/** A small pool of reusable objects; the kind says what it pools. */
public final class a_2 {
    public final int a;
    public final ArrayDeque<Object> b = new ArrayDeque<>();

    public a_2(int kind) {
        this.a = kind;
    }

    /** An object from the pool, or null when it is empty. */
    public final Object acquire() {
        return b.poll();
    }

    /** Gives an object back to the pool. */
    public final void release(Object item) {
        b.push(item);
    }
}
