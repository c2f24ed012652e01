package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord27Encoder.
 */
public final class LogRecord27 {
}
