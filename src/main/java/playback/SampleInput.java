package playback;

import app.signature.ByteBufferHolder;
import format.PlaybackController;

/**
 * A stream of media samples.
 */
public interface SampleInput {
    /** Whether data is available to read. */
    boolean isReady();

    /** Throws the error that stops the stream from being read, if any. */
    void checkError();

    /** Reads the format or a sample; the result tells which (-4 a buffer, -5 a format, -3 nothing). */
    int readData(PlaybackController formatHolder, ByteBufferHolder buffer, boolean formatRequired);

    /** Skips samples up to timeUs; the number skipped. */
    int getSizeHint(long timeUs);
}
