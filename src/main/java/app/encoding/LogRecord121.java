package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord121Encoder.
 */
public final class LogRecord121 {
}
