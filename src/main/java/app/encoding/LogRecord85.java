package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord85Encoder.
 */
public final class LogRecord85 {
}
