package configurators;

/**
 * Supplies a service object on demand.
 */
public interface ServiceProvider {
    Object createService();
}
