// Stand-in for the Smaato SDK (com.smaato.android.sdk): VastErrorTracker.
package com.smaato.sdk.video.vast.tracking;

import java.util.ArrayList;
import java.util.List;

/** Reports VAST errors to the ad's error URLs. */
public class VastErrorTracker {
    public final List<String> reported = new ArrayList<>();

    public static void a(VastErrorTracker tracker, String url) {
        tracker.reported.add(url);
    }
}
