package components;

/**
 * Marks an object that supplies components to the app.
 */
public interface ComponentProvider {
}
