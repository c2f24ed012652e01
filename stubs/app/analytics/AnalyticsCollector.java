package app.analytics;

import java.util.concurrent.CopyOnWriteArraySet;

/** Stand-in for ExoPlayer 2.11.8's analytics.AnalyticsCollector (the app carries ExoPlayer renamed; ExoPlayer is served only as AARs). */
public class AnalyticsCollector {
    public final CopyOnWriteArraySet<AnalyticsListener> listeners = new CopyOnWriteArraySet<>();
    // Time of the last event handed out, from elapsedRealtime.
    public long lastEventTimeMs;

    public final long generateReadingEventTime() {
        lastEventTimeMs = android.os.SystemClock.elapsedRealtime();
        return lastEventTimeMs;
    }

    public final void resetForNewMediaSource() {
        lastEventTimeMs = 0;
    }

    public final void onAudioSessionId(int audioSessionId) {
        for (AnalyticsListener listener : listeners) {
            listener.onAudioSessionId(audioSessionId);
        }
    }
}
