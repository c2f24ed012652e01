package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord15Encoder.
 */
public final class LogRecord15 {
}
