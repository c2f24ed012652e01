package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord70Encoder.
 */
public final class LogRecord70 {
}
