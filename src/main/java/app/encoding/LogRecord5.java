package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord5Encoder.
 */
public final class LogRecord5 {
}
