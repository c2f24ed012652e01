package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord29Encoder.
 */
public final class LogRecord29 {
}
