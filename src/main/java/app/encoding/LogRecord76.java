package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord76Encoder.
 */
public final class LogRecord76 {
}
