package app.util;

import app.content.MusicLibrary;
import app.feed.ads.MediaLoader;

/**
 * Creates the music library backend the application reads tracks from.
 */
public final class AlarmScheduler {
    private AlarmScheduler() {
    }

    /** A new library backend; each call builds a fresh one. */
    public static MusicLibrary createBackend() {
        return new MediaLoader();
    }
}
