package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord49Encoder.
 */
public final class LogRecord49 {
}
