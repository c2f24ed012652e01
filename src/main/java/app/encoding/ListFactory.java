/*
 * create returns a new ListBuilder on each call, sized by ReadOnlyList.DEFAULT_SIZE.
 */
package app.encoding;

/**
 * Creates list builders.
 */
public final class ListFactory {
    public static final FactoryDefaults DEFAULTS = new FactoryDefaults();

    private ListFactory() {
    }

    public static ListBuilder create() {
        return new ListBuilder();
    }
}
