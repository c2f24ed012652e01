package telemetry;

/**
 * Reference form of ClientInfo; written by the same encoder.
 */
public final class ClientInfoRef extends ClientInfo {
}
