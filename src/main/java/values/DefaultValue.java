package values;

/**
 * A value holder that starts from value.
 */
public final class DefaultValue {
    public int value;

    public DefaultValue(int value) {
        this.value = value;
    }
}
