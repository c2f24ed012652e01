package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord56Encoder.
 */
public final class LogRecord56 {
}
