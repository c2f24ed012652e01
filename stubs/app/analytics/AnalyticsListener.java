package app.analytics;

/** Stand-in for ExoPlayer 2.11.8's analytics.AnalyticsListener (the app carries ExoPlayer renamed; ExoPlayer is served only as AARs). */
public interface AnalyticsListener {
    /** The audio renderers' output has a new audio session. */
    default void onAudioSessionId(int audioSessionId) {
    }
}
