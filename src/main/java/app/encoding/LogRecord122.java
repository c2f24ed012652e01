package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord122Encoder.
 */
public final class LogRecord122 {
}
