package app.encoding;

/**
 * Default settings of the list factory.
 */
public final class FactoryDefaults {
}
