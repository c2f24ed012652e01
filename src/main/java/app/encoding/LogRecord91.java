package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord91Encoder.
 */
public final class LogRecord91 {
}
