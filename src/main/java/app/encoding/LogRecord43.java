package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord43Encoder.
 */
public final class LogRecord43 {
}
