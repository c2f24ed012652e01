package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord79Encoder.
 */
public final class LogRecord79 {
}
