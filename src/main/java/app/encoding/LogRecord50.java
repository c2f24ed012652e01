package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord50Encoder.
 */
public final class LogRecord50 {
}
