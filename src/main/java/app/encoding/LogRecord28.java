package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord28Encoder.
 */
public final class LogRecord28 {
}
