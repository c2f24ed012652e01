// Stand-in for the Smaato SDK (com.smaato.android.sdk): VastBeaconTracker.
package com.smaato.sdk.video.vast.tracking;

import java.util.HashSet;
import java.util.Set;

/** Fires a VAST ad's impression beacons once. */
public class VastBeaconTracker {
    public final Set<String> fired = new HashSet<>();

    public static void a(VastBeaconTracker tracker, Set<String> urls) {
        tracker.fired.addAll(urls);
    }
}
