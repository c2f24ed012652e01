package encoding;

import android.os.SystemClock;

/** Measures the time since it was started. */
public final class Timer {
    public long startedAt = -1L;

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public long elapsed() {
        return startedAt < 0 ? 0L : SystemClock.elapsedRealtime() - startedAt;
    }
}
