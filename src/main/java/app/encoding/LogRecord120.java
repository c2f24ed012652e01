package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord120Encoder.
 */
public final class LogRecord120 {
}
