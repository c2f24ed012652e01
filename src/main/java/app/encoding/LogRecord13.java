package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord13Encoder.
 */
public final class LogRecord13 {
}
