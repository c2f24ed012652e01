package provider;

/** Supplies a service object. */
public interface ServiceProvider {
    Object createService();
}
