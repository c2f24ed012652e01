package com.google.android.gms.internal.ads;

import android.util.Log;

/** A log with a fixed tag. */
public final class o30 {
    public final String a;

    public o30(String tag) {
        this.a = tag;
    }

    /** Logs a debug line. */
    public final void c(String message) {
        Log.d(a, message);
    }
}
