package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord17Encoder.
 */
public final class LogRecord17 {
}
