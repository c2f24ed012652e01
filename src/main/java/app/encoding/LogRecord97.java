package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord97Encoder.
 */
public final class LogRecord97 {
}
