package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord89Encoder.
 */
public final class LogRecord89 {
}
