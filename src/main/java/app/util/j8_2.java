package app.util;

import com.google.android.gms.internal.ads.hz0;
import com.google.android.gms.internal.ads.u80;

/** Helpers of the ad preload queue. */
public final class j8_2 {

    private j8_2() {
    }

    /** The queue entry for a preload request. */
    public static hz0 o(u80 item) {
        return new hz0(item.a);
    }
}
