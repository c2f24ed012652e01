package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord108Encoder.
 */
public final class LogRecord108 {
}
