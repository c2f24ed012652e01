package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord102Encoder.
 */
public final class LogRecord102 {
}
