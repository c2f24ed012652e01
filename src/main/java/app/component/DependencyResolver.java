package app.component;

/**
 * Hands out the instance registered for a type.
 */
public interface DependencyResolver {
    Object resolve(Class<?> type);
}
