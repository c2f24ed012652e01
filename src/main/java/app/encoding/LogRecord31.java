package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord31Encoder.
 */
public final class LogRecord31 {
}
