package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord25Encoder.
 */
public final class LogRecord25 {
}
