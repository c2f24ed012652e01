package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord42Encoder.
 */
public final class LogRecord42 {
}
