package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord109Encoder.
 */
public final class LogRecord109 {
}
