package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord9Encoder.
 */
public final class LogRecord9 {
}
