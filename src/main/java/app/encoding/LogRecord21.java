package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord21Encoder.
 */
public final class LogRecord21 {
}
