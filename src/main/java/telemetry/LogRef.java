package telemetry;

/**
 * Reference form of LogEvent; written by the same encoder.
 */
public final class LogRef extends LogEvent {
}
