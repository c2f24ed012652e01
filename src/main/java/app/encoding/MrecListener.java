package app.encoding;

/**
 * How a numeric field is written: as a plain varint, zig-zag signed, or fixed width.
 */
public enum MrecListener {
    DEFAULT,
    SIGNED,
    FIXED
}
