package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord54Encoder.
 */
public final class LogRecord54 {
}
