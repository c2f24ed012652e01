// Stand-in for the Smaato SDK (com.smaato.android.sdk): ParseResult.
package com.smaato.sdk.video.vast.parser;

import java.util.ArrayList;
import java.util.List;

/** A parsed value (null when parsing failed) and the problems found. */
public class ParseResult<T> {
    public final T value;
    public final List<ParseError> errors;

    public ParseResult(T value, List<ParseError> errors) {
        this.value = value;
        this.errors = errors == null ? new ArrayList<>() : errors;
    }
}
