package app.util;

/**
 * EnumOrdinals under the name some callers use.
 */
public final class IntEnums extends EnumOrdinals {
    private IntEnums() {
    }
}
