package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord63Encoder.
 */
public final class LogRecord63 {
}
