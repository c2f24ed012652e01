package providers;

/**
 * Marks an object that provides shared instances.
 */
public interface Provider {
}
