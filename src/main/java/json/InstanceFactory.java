package json;

/**
 * Creates a new, empty container on each call.
 */
public interface InstanceFactory {
    Object create();
}
