package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord39Encoder.
 */
public final class LogRecord39 {
}
