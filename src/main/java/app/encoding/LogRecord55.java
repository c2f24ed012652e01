package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord55Encoder.
 */
public final class LogRecord55 {
}
