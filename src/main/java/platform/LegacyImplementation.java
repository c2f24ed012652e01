package platform;

/**
 * Implementation used below API level 34: the reflective base behaviour.
 */
public class LegacyImplementation extends PlatformImplementation {
}
