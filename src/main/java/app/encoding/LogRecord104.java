package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord104Encoder.
 */
public final class LogRecord104 {
}
