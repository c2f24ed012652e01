package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord71Encoder.
 */
public final class LogRecord71 {
}
