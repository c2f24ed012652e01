package components;

/**
 * Lookup key of a provided type; multiple tells whether several providers are allowed.
 */
public final class Key {
    public final Class type;
    public final boolean multiple;

    public Key(Class type, boolean multiple) {
        this.type = type;
        this.multiple = multiple;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Key)) {
            return false;
        }
        Key key = (Key) other;
        return key.type.equals(type) && key.multiple == multiple;
    }

    @Override
    public int hashCode() {
        return ((type.hashCode() ^ 1000003) * 1000003) ^ Boolean.valueOf(multiple).hashCode();
    }
}
