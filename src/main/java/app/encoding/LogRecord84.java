package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord84Encoder.
 */
public final class LogRecord84 {
}
