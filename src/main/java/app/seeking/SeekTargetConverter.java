package app.seeking;

/** Converts a seek time in microseconds to the stream's own target unit. */
public interface SeekTargetConverter {
    long timeUsToTargetTime(long timeUs);
}
