package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord20Encoder.
 */
public final class LogRecord20 {
}
