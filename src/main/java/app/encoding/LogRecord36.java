package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord36Encoder.
 */
public final class LogRecord36 {
}
