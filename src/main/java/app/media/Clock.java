package app.media;

import android.os.SystemClock;

/** Source of time for playback: the time since boot and the wall clock. */
public class Clock {
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
