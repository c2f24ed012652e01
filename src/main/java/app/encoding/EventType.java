package app.encoding;

/**
 * Logged events of the installations client.
 */
public enum EventType {
    INSTALLATION_ID_FIS_GENERATE_AUTH_TOKEN
}
