package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord30Encoder.
 */
public final class LogRecord30 {
}
