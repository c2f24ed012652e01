package util.nativestrings;

/**
 * NativeStrings under the name some callers use; it decodes the same way, through the same native
 * library.
 */
public class StringDecoder extends NativeStrings {
    public static StringDecoder decoder;

    public static StringDecoder getInstance() {
        if (decoder == null) decoder = new StringDecoder();
        return decoder;
    }
}
