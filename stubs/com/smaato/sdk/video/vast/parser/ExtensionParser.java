// Stand-in for the Smaato SDK (com.smaato.android.sdk): ExtensionParser.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Extension;

import java.util.List;

/** Parses a VAST child element; a parsed child goes into the builder, problems into the error list. */
public class ExtensionParser {
    public static void c(Extension.Builder builder, List<ParseError> errors, ParseResult<?> result) {
        if (result.value != null) {
            builder.add(result.value);
        }
        errors.addAll(result.errors);
    }
}
