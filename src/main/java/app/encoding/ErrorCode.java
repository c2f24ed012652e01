package app.encoding;

/**
 * Why a call to the installations service failed.
 */
public enum ErrorCode {
    RPC_RETURNED_INVALID_RESULT,
    RPC_RETURNED_MALFORMED_RESULT
}
