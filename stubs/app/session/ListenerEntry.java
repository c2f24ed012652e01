package app.session;

import android.os.Handler;

import app.analytics.AnalyticsCollector;

/** Stand-in for ExoPlayer 2.11.8's MediaSourceEventListener.EventDispatcher.ListenerAndHandler (the app carries ExoPlayer renamed; ExoPlayer is served only as AARs). */
public final class ListenerEntry {
    public final Handler handler;
    public final AnalyticsCollector listener;

    public ListenerEntry(Handler handler, AnalyticsCollector listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
