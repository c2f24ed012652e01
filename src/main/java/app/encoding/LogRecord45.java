package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord45Encoder.
 */
public final class LogRecord45 {
}
