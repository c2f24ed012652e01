package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord92Encoder.
 */
public final class LogRecord92 {
}
