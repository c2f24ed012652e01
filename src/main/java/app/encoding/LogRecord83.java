package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord83Encoder.
 */
public final class LogRecord83 {
}
