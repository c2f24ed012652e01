package com.google.android.gms.internal.ads;

import app.common.FailureResult;

/** Result helpers kept in this library package by the shrinker. */
public final class eu0 {
    private eu0() {
    }

    /** The exception of a failed result (a FailureResult), or null for a success value. */
    public static Throwable a(Object result) {
        return result instanceof FailureResult ? ((FailureResult) result).exception : null;
    }
}
