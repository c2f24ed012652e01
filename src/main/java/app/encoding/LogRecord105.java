package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord105Encoder.
 */
public final class LogRecord105 {
}
