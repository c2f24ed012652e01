package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord119Encoder.
 */
public final class LogRecord119 {
}
