package format;

/**
 * Receives the format of the samples being read.
 */
public final class PlaybackController {
    public Object format;
}
