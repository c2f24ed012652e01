package factory;

/** Creates a fresh collection of the kind its implementation was built for. */
public interface InstanceFactory {
    Object createCollection();
}
