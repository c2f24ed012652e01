package settings;

import util.nativestrings.NativeStrings;

public final class BuilderUtils {
    private BuilderUtils() {
    }

    /** Appends the decoded bytes to the builder and returns the whole text. */
    public static String appendAndBuild(NativeStrings strings, byte[] bytes, StringBuilder builder) {
        builder.append(strings.decodeBytes(bytes));
        return builder.toString();
    }
}
