package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord16Encoder.
 */
public final class LogRecord16 {
}
