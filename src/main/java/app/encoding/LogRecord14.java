package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord14Encoder.
 */
public final class LogRecord14 {
}
