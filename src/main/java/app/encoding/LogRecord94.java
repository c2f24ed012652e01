package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord94Encoder.
 */
public final class LogRecord94 {
}
