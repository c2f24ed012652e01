package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord111Encoder.
 */
public final class LogRecord111 {
}
