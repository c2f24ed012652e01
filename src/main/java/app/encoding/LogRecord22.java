package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord22Encoder.
 */
public final class LogRecord22 {
}
