package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord81Encoder.
 */
public final class LogRecord81 {
}
