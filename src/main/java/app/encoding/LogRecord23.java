package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord23Encoder.
 */
public final class LogRecord23 {
}
