package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord35Encoder.
 */
public final class LogRecord35 {
}
