package factory;

import platform.PlatformImplementation;

/**
 * Chooses the platform implementation to use.
 */
public abstract class ImplementationFactory {
    public abstract PlatformImplementation createImplementation();
}
