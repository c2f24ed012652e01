package telemetry;

/**
 * Telemetry record that EventEncoder writes.
 */
public class EventInfo {
}
