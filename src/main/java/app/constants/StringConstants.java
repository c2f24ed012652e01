/*
 * Fills string fields by calling the shared NativeStrings decoder, once when the class loads and
 * again each time an instance is built.
 */
package app.constants;

import util.nativestrings.NativeStrings;

/**
 * String values obtained through {@code NativeStrings} decoding.
 */
public final class StringConstants {

    /**
     * Computed once, when the class is initialized, and shared by all instances.
     */
    public static final String defaultKey = NativeStrings.getInstance().decodeInts(new int[]{});

    /**
     * Field initializers such as this one and secondaryKey run before the constructor body, on
     * every new instance.
     */
    public final String primaryKey = NativeStrings.getInstance()
            .decodeInts(new int[]{});

    public final String secondaryKey = NativeStrings.getInstance().decodeString("");

    public final String tertiaryKey;

    public final String quaternaryKey;

    public final String labelText;

    public final String footerText;

    public final String hintText;

    public StringConstants() {
        // Some lookups are made only for their side effects; their results are not kept.
        NativeStrings.getInstance()
                .decodeInts(new int[]{});
        tertiaryKey = NativeStrings.getInstance()
                .decodeBytes(new byte[]{});
        // Same kind of call as the one feeding tertiaryKey, but its result is discarded.
        NativeStrings.getInstance().decodeBytes(new byte[]{});
        quaternaryKey = NativeStrings.getInstance().decodeInts(new int[]{});
        labelText = NativeStrings.getInstance().decodeString("");
        footerText = NativeStrings.getInstance()
                .decodeInts(new int[]{});
        hintText = NativeStrings.getInstance().decodeString("");
        NativeStrings.getInstance().decodeString("");
    }
}
