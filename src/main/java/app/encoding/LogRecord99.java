package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord99Encoder.
 */
public final class LogRecord99 {
}
