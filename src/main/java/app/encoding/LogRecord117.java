package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord117Encoder.
 */
public final class LogRecord117 {
}
