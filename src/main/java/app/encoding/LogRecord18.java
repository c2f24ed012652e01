package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord18Encoder.
 */
public final class LogRecord18 {
}
