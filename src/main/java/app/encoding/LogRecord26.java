package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord26Encoder.
 */
public final class LogRecord26 {
}
