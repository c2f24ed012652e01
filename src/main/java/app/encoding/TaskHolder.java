package app.encoding;

/**
 * The task a NotificationPoster built with the second constructor reports on.
 */
public interface TaskHolder {
}
