package app.session;

import app.analytics.AnalyticsCollector;

/** Stand-in for ExoPlayer 2.11.8's source.BaseMediaSource (the app carries ExoPlayer renamed; ExoPlayer is served only as AARs). */
public abstract class MediaSourceBase {
    public final ListenerHolder eventDispatcher = new ListenerHolder();

    public final void removeEventListener(AnalyticsCollector listener) {
        for (ListenerEntry entry : eventDispatcher.listeners) {
            if (entry.listener == listener) {
                eventDispatcher.listeners.remove(entry);
            }
        }
    }
}
