package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord80Encoder.
 */
public final class LogRecord80 {
}
