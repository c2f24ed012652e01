package com.applovin.exoplayer2.l;

import android.util.Log;

/** The player's log. */
public final class q_2 {
    private q_2() {
    }

    /** Logs a warning. */
    public static void h(String tag, String message) {
        Log.w(tag, message);
    }
}
