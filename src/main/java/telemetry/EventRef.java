package telemetry;

/**
 * Reference form of EventInfo; written by the same encoder.
 */
public final class EventRef extends EventInfo {
}
