package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord47Encoder.
 */
public final class LogRecord47 {
}
