package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord32Encoder.
 */
public final class LogRecord32 {
}
