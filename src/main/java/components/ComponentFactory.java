package components;

/**
 * Builds one component from the others in the container.
 */
public interface ComponentFactory {
    Object create(ComponentContainer container);
}
