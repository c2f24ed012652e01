package app.util;

import java.util.regex.Pattern;

import app.content.MediaEntry;
import util.nativestrings.NativeStrings;

/**
 * Reads an entry of a collection from the record the collection engine keeps for it: the record's
 * fields, in the order MediaEntry's array constructor takes them, joined by fieldSeparator.
 */
public final class PathParser {
    public static final String fieldSeparator = NativeStrings.getInstance().decodeString("");

    private PathParser() {
    }

    public static MediaEntry parsePath(String record) {
        return new MediaEntry(record.split(Pattern.quote(fieldSeparator), -1));
    }
}
