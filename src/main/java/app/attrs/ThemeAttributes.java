package app.attrs;

/**
 * Attribute resource IDs used together for a styled-attributes lookup.
 */
public abstract class ThemeAttributes {

    /**
     * Array of attribute resource IDs.
     */
    public static final int[] attributeIds = {2130968715, 2130969322, 2130969724};
}
