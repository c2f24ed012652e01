// Stand-in for Google Mobile Ads internals (com.google.android.gms:play-services-ads-lite): cd0.
package com.google.android.gms.internal.ads;

import android.util.Log;

/** Ads SDK logging. */
public final class cd0 {
    private cd0() {
    }

    /** Logs a warning. */
    public static void e(String tag, String message) {
        Log.w(tag, message);
    }
}
