// Stand-in for the Smaato SDK (com.smaato.android.sdk): VastEventTracker.
package com.smaato.sdk.video.vast.tracking;

import com.smaato.sdk.video.vast.model.Tracking;

import java.util.HashSet;
import java.util.Set;

/** Fires each VAST event tracking once. */
public class VastEventTracker {
    public final Set<String> fired = new HashSet<>();

    /** Whether the tracking still has to fire (not fired before). */
    public static boolean c(VastEventTracker tracker, Tracking tracking) {
        return !tracker.fired.contains(tracking.url);
    }
}
