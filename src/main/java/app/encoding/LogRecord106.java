package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord106Encoder.
 */
public final class LogRecord106 {
}
