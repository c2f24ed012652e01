package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord90Encoder.
 */
public final class LogRecord90 {
}
