package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord3Encoder.
 */
public final class LogRecord3 {
}
