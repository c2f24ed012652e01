package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord103Encoder.
 */
public final class LogRecord103 {
}
