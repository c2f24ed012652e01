package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord107Encoder.
 */
public final class LogRecord107 {
}
