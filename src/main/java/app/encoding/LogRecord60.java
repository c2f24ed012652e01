package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord60Encoder.
 */
public final class LogRecord60 {
}
