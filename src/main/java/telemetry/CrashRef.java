package telemetry;

/**
 * Reference form of CrashInfo; written by the same encoder.
 */
public final class CrashRef extends CrashInfo {
}
