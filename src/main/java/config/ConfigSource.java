package config;

/** Marks a class that supplies configuration objects. */
public interface ConfigSource {
}
