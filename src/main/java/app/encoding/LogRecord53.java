package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord53Encoder.
 */
public final class LogRecord53 {
}
