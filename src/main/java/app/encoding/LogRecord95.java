package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord95Encoder.
 */
public final class LogRecord95 {
}
