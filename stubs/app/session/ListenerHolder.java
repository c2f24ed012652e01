package app.session;

import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for ExoPlayer 2.11.8's MediaSourceEventListener.EventDispatcher (the app carries ExoPlayer renamed; ExoPlayer is served only as AARs). */
public final class ListenerHolder {
    public final CopyOnWriteArrayList<ListenerEntry> listeners = new CopyOnWriteArrayList<>();
}
