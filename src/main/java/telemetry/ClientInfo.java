package telemetry;

/**
 * Telemetry record that ClientInfoEncoder writes.
 */
public class ClientInfo {
}
