// Stand-in for the Smaato SDK (com.smaato.android.sdk): IconParser.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Icon;

import java.util.List;

/** Parses a VAST child element; a parsed child goes into the builder, problems into the error list. */
public class IconParser {
    public static void g(Icon.Builder builder, List<ParseError> errors, ParseResult<?> result) {
        if (result.value != null) {
            builder.add(result.value);
        }
        errors.addAll(result.errors);
    }
}
