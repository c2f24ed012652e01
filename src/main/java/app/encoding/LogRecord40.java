package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord40Encoder.
 */
public final class LogRecord40 {
}
