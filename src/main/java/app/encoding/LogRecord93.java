package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord93Encoder.
 */
public final class LogRecord93 {
}
