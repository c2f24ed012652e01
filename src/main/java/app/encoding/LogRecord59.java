package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord59Encoder.
 */
public final class LogRecord59 {
}
