package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord68Encoder.
 */
public final class LogRecord68 {
}
