package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord116Encoder.
 */
public final class LogRecord116 {
}
