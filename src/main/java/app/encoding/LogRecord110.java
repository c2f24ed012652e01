package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord110Encoder.
 */
public final class LogRecord110 {
}
