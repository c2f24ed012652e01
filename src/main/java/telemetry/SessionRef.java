package telemetry;

/**
 * Reference form of SessionInfo; written by the same encoder.
 */
public final class SessionRef extends SessionInfo {
}
