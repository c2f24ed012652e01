package app.util;

/**
 * Part of the API context that ConfigHolder copies out.
 */
public interface SessionContext {
}
