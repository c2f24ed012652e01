package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord98Encoder.
 */
public final class LogRecord98 {
}
