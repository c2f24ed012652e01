package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord12Encoder.
 */
public final class LogRecord12 {
}
