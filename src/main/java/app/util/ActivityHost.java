package app.util;

/**
 * How a numeric field is written: as a plain varint, zig-zag signed, or fixed width.
 */
public enum ActivityHost {
    DEFAULT,
    SIGNED,
    FIXED
}
