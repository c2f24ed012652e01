package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord19Encoder.
 */
public final class LogRecord19 {
}
