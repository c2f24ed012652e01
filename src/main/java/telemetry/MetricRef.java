package telemetry;

/**
 * Reference form of MetricInfo; written by the same encoder.
 */
public final class MetricRef extends MetricInfo {
}
