package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord86Encoder.
 */
public final class LogRecord86 {
}
