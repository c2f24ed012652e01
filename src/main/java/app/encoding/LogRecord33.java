package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord33Encoder.
 */
public final class LogRecord33 {
}
