package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord96Encoder.
 */
public final class LogRecord96 {
}
