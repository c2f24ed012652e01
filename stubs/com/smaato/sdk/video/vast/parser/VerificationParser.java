// Stand-in for the Smaato SDK (com.smaato.android.sdk): VerificationParser.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Verification;

import java.util.List;

/** Parses a VAST child element; a parsed child goes into the builder, problems into the error list. */
public class VerificationParser {
    public static void f(Verification.Builder builder, List<ParseError> errors, ParseResult<?> result) {
        if (result.value != null) {
            builder.add(result.value);
        }
        errors.addAll(result.errors);
    }
}
