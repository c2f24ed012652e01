package app.encoding;

/**
 * One part of the settings ServiceConfig copies out of its holder.
 */
public interface ConfigSettings {
}
