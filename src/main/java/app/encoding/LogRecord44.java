package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord44Encoder.
 */
public final class LogRecord44 {
}
