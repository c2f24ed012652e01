package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord8Encoder.
 */
public final class LogRecord8 {
}
