package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord61Encoder.
 */
public final class LogRecord61 {
}
