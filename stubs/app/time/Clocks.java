package app.time;

import app.media.Clock;

/** Stand-in for ExoPlayer 2.11.8's util.Clock.DEFAULT (the app carries ExoPlayer renamed; ExoPlayer is served only as AARs). */
public final class Clocks {
    public static final Clock DEFAULT = new Clock();

    private Clocks() {}
}
