package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord66Encoder.
 */
public final class LogRecord66 {
}
