package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord88Encoder.
 */
public final class LogRecord88 {
}
