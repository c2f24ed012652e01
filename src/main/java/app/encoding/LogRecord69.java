package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord69Encoder.
 */
public final class LogRecord69 {
}
