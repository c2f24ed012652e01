package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord113Encoder.
 */
public final class LogRecord113 {
}
