package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord46Encoder.
 */
public final class LogRecord46 {
}
