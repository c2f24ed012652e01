package wrappers;

import clients.ServiceClient;

/**
 * Wraps the ServiceClient taken from the component container.
 */
public final class ServiceWrapper {
    public final ServiceClient client;

    public ServiceWrapper(ServiceClient client) {
        this.client = client;
    }
}
