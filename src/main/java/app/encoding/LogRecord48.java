package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord48Encoder.
 */
public final class LogRecord48 {
}
