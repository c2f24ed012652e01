package app.encoding;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * Timing and errors of calls: start and stop bound one call, recordError notes its failures.
 * aggregate collects the errors of every call counted against this one.
 */
public final class CallMetrics {
    public CallMetrics aggregate;
    public long startMillis;
    public long durationMillis;
    public final List<ErrorCode> errors = new ArrayList<>();

    public CallMetrics() {
        this.aggregate = this;
    }

    public final void start() {
        startMillis = SystemClock.elapsedRealtime();
    }

    public final void stop() {
        durationMillis = SystemClock.elapsedRealtime() - startMillis;
    }

    public final void recordError(ErrorCode errorCode) {
        errors.add(errorCode);
    }
}
