package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord7Encoder.
 */
public final class LogRecord7 {
}
