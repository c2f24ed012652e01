package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord6Encoder.
 */
public final class LogRecord6 {
}
