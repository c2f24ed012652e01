package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord10Encoder.
 */
public final class LogRecord10 {
}
