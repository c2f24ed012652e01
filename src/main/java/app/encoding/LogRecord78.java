package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord78Encoder.
 */
public final class LogRecord78 {
}
