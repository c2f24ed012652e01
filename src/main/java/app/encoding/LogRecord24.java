package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord24Encoder.
 */
public final class LogRecord24 {
}
