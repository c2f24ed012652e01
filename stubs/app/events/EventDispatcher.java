package app.events;

import android.content.Context;

import app.media.Clock;

/** Stand-in for ExoPlayer 2.11.8's trackselection.DefaultTrackSelector (the app carries ExoPlayer renamed; ExoPlayer is served only as AARs). */
public final class EventDispatcher {
    public final Context context;
    public final Clock trackSelectionFactory;

    public EventDispatcher(Context context, Clock trackSelectionFactory) {
        this.context = context;
        this.trackSelectionFactory = trackSelectionFactory;
    }
}
