package com.applovin.exoplayer2.m;

import android.view.Display;

/** Times video frames to the display: it follows the refresh rate of the default display. */
public final class m_2 {
    /** Watches the default display. */
    public static final class b_2 {
        /** Told when the default display changes. */
        public interface a_2 {
            void onDefaultDisplayChanged(Display display);
        }
    }

    public static final long UNSET = -9223372036854775807L;

    public long vsyncDurationNs = UNSET;
    public long vsyncOffsetNs = UNSET;

    /** Takes the refresh rate of the new display (none known: unset). */
    public static void a(m_2 helper, Display display) {
        if (display != null && display.getRefreshRate() > 0f) {
            helper.vsyncDurationNs = (long) (1_000_000_000d / display.getRefreshRate());
            helper.vsyncOffsetNs = helper.vsyncDurationNs * 80 / 100;
        } else {
            helper.vsyncDurationNs = UNSET;
            helper.vsyncOffsetNs = UNSET;
        }
    }
}
