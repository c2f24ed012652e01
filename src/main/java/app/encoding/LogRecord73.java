package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord73Encoder.
 */
public final class LogRecord73 {
}
