package telemetry;

/**
 * Telemetry record that LogEncoder writes.
 */
public class LogEvent {
}
