package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord72Encoder.
 */
public final class LogRecord72 {
}
