package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord11Encoder.
 */
public final class LogRecord11 {
}
