package telemetry;

/**
 * Telemetry record that SessionEncoder writes.
 */
public class SessionInfo {
}
