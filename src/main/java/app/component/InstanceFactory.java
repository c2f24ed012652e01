package app.component;

/**
 * Builds a component from the dependencies the resolver supplies.
 */
public interface InstanceFactory {
    Object createComponent(DependencyResolver resolver);
}
