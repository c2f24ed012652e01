package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord115Encoder.
 */
public final class LogRecord115 {
}
