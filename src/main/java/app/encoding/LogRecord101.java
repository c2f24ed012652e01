package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord101Encoder.
 */
public final class LogRecord101 {
}
