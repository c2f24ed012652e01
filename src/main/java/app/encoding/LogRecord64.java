package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord64Encoder.
 */
public final class LogRecord64 {
}
