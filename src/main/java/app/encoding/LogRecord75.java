package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord75Encoder.
 */
public final class LogRecord75 {
}
