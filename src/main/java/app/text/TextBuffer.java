package app.text;

import app.cache.MediaItem;
import util.nativestrings.NativeStrings;

/**
 * The app's trace of recent events, sent along with some reports (head). The three slots hold the
 * decoder's working buffers while a decode runs.
 */
public final class TextBuffer {
    public static TextBuffer instance;

    public final StringBuilder head = new StringBuilder();
    public Object primary;
    public Object secondary;
    public Object tertiary;

    public static synchronized TextBuffer getInstance() {
        if (instance == null) {
            instance = new TextBuffer();
        }
        return instance;
    }

    public final synchronized void appendEntry(String entry) {
        this.head.append(entry).append(NativeStrings.getInstance().decodeString(""));
    }

    /** Records which part of the player screen acted on the track. */
    public final void appendPart(MediaItem track, int part) {
        appendEntry(part + NativeStrings.getInstance().decodeString("") + track);
    }
}
