package telemetry;

/**
 * Telemetry record that MetricEncoder writes.
 */
public class MetricInfo {
}
