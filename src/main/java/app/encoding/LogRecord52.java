package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord52Encoder.
 */
public final class LogRecord52 {
}
