package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord82Encoder.
 */
public final class LogRecord82 {
}
