package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord38Encoder.
 */
public final class LogRecord38 {
}
