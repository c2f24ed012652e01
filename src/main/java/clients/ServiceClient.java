package clients;

/**
 * The client component that a ServiceWrapper is built around.
 */
public interface ServiceClient {
}
