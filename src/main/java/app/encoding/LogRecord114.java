package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord114Encoder.
 */
public final class LogRecord114 {
}
