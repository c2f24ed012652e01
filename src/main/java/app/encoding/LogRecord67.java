package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord67Encoder.
 */
public final class LogRecord67 {
}
