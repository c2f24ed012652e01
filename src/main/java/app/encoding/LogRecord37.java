package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord37Encoder.
 */
public final class LogRecord37 {
}
