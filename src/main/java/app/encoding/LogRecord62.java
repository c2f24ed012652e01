package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord62Encoder.
 */
public final class LogRecord62 {
}
