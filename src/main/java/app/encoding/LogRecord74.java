package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord74Encoder.
 */
public final class LogRecord74 {
}
