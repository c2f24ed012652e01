package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord4Encoder.
 */
public final class LogRecord4 {
}
