package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord87Encoder.
 */
public final class LogRecord87 {
}
