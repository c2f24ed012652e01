package telemetry;

/**
 * Telemetry record that CrashEncoder writes.
 */
public class CrashInfo {
}
